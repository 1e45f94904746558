// Stand-in for an audio source error.
package i1;

public final class f_2 extends Exception {
    public f_2(String message) {
        super(message);
    }
}
