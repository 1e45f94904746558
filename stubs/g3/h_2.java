// Stand-in for a muxer failure.
package g3;

public final class h_2 extends Exception {
    public h_2(String message) {
        super(message);
    }
}
