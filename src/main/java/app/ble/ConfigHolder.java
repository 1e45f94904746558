package app.ble;

/**
 * All fields are final and set only here.
 */
public final class ConfigHolder {
    public final String name;
    public final boolean enabled;
    public final ab.l_2 handler;

    public ConfigHolder(String name, boolean enabled, ab.l_2 handler) {
        this.name = name;
        this.enabled = enabled;
        this.handler = handler;
    }
}
