// Stand-in for a listener that forwards the items it receives to the event sink m.
package f9;

public final class b_2 {
    public final z9.g_2 m;

    public b_2(z9.g_2 sink) {
        this.m = sink;
    }
}
