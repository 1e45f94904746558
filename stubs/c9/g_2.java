// Stand-in for a use-case item: its current state f and e, run after each state change.
package c9;

public final class g_2 {
    public f_2 f;
    public final Runnable e;

    public g_2(Runnable onStateChanged) {
        this.e = onStateChanged;
    }
}
