// Stand-in for the observed source of a camera state.
package o0;

public final class i2_2 extends h2_2 {
    public i2_2(o1_2 observable) {
        super(observable);
    }
}
