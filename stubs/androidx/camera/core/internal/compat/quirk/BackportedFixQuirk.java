// Stand-in for the backported-fix quirk: a lazily holds the backported-fix record that
// ConfigSupplier 18 builds.
package androidx.camera.core.internal.compat.quirk;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class BackportedFixQuirk {
    public static final Lazy a = LazyKt.lazy(new app.ble.ConfigSupplier(18));
}
