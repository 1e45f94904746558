/*
 * Lists four BLE attribute permission flags, each with a fixed raw integer from 0 to 3 that getRaw
 * returns.
 */
package app.ble;

public enum Permission {
    READABLE(0),
    WRITEABLE(1),
    READ_ENCRYPTION_REQUIRED(2),
    WRITE_ENCRYPTION_REQUIRED(3);

    public static final PermissionCompanion Companion = new PermissionCompanion();

    private final int raw;

    Permission(int raw) {
        this.raw = raw;
    }

    public final int getRaw() {
        return raw;
    }
}
