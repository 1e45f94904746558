/*
 * Enumerates two write types, each holding a fixed integer code that getRaw returns: WITH_RESPONSE
 * is 0 and WITHOUT_RESPONSE is 1.
 */
package app.ble;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WriteType {
    WITH_RESPONSE(0),
    WITHOUT_RESPONSE(1);
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final WriteTypeCompanion Companion;
    private final int raw;

    static {
        Companion = new WriteTypeCompanion();
    }

    WriteType(int i) {
        this.raw = i;
    }

    public final int getRaw() {
        return this.raw;
    }
}
