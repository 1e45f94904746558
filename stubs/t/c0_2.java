// Stand-in for the surface-combination table: a lazily holds the combinations of ConfigSupplier 16,
// a(first, second) gives the combinations of a size pair.
package t;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class c0_2 {
    public static final Lazy a = LazyKt.lazy(new app.ble.ConfigSupplier(16));

    // A PRIV stream of the first size with a stream of the second size, for each format type in
    // order.
    public static List a(o0.s2_2 first, o0.s2_2 second) {
        List combinations = new ArrayList<>();
        for (o0.u2_2 type : o0.u2_2.values()) {
            o0.r2_2 combination = new o0.r2_2();
            combination.a(n0.m_2.j(o0.u2_2.PRIV, first, o0.w2_2.e));
            combination.a(n0.m_2.j(type, second, o0.w2_2.e));
            combinations.add(combination);
        }
        return combinations;
    }
}
