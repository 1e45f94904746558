// Stand-in for the camera pipe's owner: its presence tracker g, its executor d and its handler
// thread f (may be null).
package i0;

import android.os.HandlerThread;
import java.util.concurrent.Executor;

public final class a0_2 {
    public final m1.c_2 g;
    public final Executor d;
    public final HandlerThread f;

    public a0_2(m1.c_2 tracker, Executor executor, HandlerThread thread) {
        this.g = tracker;
        this.d = executor;
        this.f = thread;
    }
}
