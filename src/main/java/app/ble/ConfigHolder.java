/*
 * Immutable triple of a name, an enabled flag and a one-argument Kotlin function, all fixed at
 * construction.
 */
package app.ble;

import kotlin.jvm.functions.Function1;

public final class ConfigHolder {
    public final String name;
    public final boolean enabled;
    public final Function1 handler;

    public ConfigHolder(String name, boolean enabled, Function1 handler) {
        this.name = name;
        this.enabled = enabled;
        this.handler = handler;
    }
}
