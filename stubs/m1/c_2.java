// Stand-in for the camera presence tracker: j_2 marks it stopped, e is its id cache, f its id-flow
// source, a the lazy camera graph.
package m1;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;

public final class c_2 {
    public final AtomicBoolean j_2 = new AtomicBoolean();
    public final t.d_2 e;
    public final t.f0_2 f;
    public final Lazy a;

    public c_2(t.d_2 cache, t.f0_2 flowSource, Lazy graph) {
        this.e = cache;
        this.f = flowSource;
        this.a = graph;
    }
}
