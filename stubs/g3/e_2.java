// Stand-in for a muxer: d is its output, a is set once it has started (tracks can no longer be
// added).
package g3;

public final class e_2 {
    public final Object d;
    public boolean a;

    public e_2(f_2 output) {
        this.d = output;
    }
}
