// Stand-in for the info a capture session gets about a frame; g builds it for the frame.
package y;

public final class g_2 {
    public final b0.k1_2 a;

    public g_2(b0.k1_2 frame) {
        this.a = frame;
    }

    public static g_2 g(b0.k1_2 frame) {
        return new g_2(frame);
    }
}
