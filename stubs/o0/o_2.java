// Stand-in for a capture session's listener: a takes a code, d a frame's info with a value.
package o0;

public interface o_2 {
    void a(int code);

    void d(y.g_2 frame, int value);
}
