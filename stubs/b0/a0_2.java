// Stand-in for the lazily created camera graph a: its device closes once, under c, and d records
// that it closed.
package b0;

import java.util.function.Supplier;

public final class a0_2 {
    public final Graph a;
    public final Object c = new Object();
    public boolean d;

    public a0_2(Graph graph) {
        this.a = graph;
    }

    public static final class Graph {
        public final Supplier<g0.h_2> e;

        public Graph(Supplier<g0.h_2> device) {
            this.e = device;
        }
    }
}
