// Stand-in for the backported-fix record: the source of the fix list; a lazily holds the set of fix
// ids parsed from the system property (ConfigSupplier 20).
package v1;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class b_2 implements u2.a_2 {
    public final Lazy a = LazyKt.lazy(new app.ble.ConfigSupplier(this));
}
