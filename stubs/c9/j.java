// Stand-in for the muxer holder: n is the muxer.
package c9;

public final class j {
    public final Object n;

    public j(Object muxer) {
        this.n = muxer;
    }
}
