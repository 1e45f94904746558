// Stand-in for the backported-fix quirk: a lazily holds the backported-fix record that
// ConfigSupplier 18 builds.
package androidx.camera.core.internal.compat.quirk;

public final class BackportedFixQuirk {
    public static final ma.i_2 a = new ma.i_2(new app.ble.ConfigSupplier(18));
}
