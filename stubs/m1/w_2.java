// Stand-in for the encoder's codec callback: l is its encoder, j is set once the codec has been reset.
package m1;

public final class w_2 {
    public boolean j;
    public final y_2 l;

    public w_2(y_2 encoder) {
        this.l = encoder;
    }
}
