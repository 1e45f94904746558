// Stand-in for a camera controller: d receives its messages, h is its video output.
package i0;

public final class m1_2 {
    public final j3.d_2 d;
    public final Object h;

    public m1_2(j3.d_2 d, Object h) {
        this.d = d;
        this.h = h;
    }
}
