// Stand-in for the surface-combination helpers: B adds a stream and one more built from its parts,
// v keeps a combination and starts the next.
package i0;

import java.util.ArrayList;

public final class x_2 {
    public static void B(o0.r2_2 combination, n0.m_2 stream, o0.u2_2 type, o0.s2_2 size, o0.q2_2 config) {
        combination.a(stream);
        combination.a(n0.m_2.j(type, size, config));
    }

    public static o0.r2_2 v(ArrayList combinations, o0.r2_2 combination) {
        combinations.add(combination);
        return new o0.r2_2();
    }
}
