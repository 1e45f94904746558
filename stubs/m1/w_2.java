// Stand-in for the encoder's codec callback: l is its encoder, j is set once the codec has been
// reset.
package m1;

public final class w_2 {
    public boolean j;
    public final app.encoder.MediaEncoder l;

    public w_2(app.encoder.MediaEncoder encoder) {
        this.l = encoder;
    }
}
