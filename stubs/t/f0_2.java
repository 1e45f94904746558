// Stand-in for the source of the camera-id flow: s tells whether it is collecting, t is the
// collecting job.
package t;

import java.util.concurrent.atomic.AtomicBoolean;

public final class f0_2 {
    public final AtomicBoolean s = new AtomicBoolean();
    public lb.w1_2 t;
}
