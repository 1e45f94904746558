// Stand-in for the recorder's pending setup retry: d marks it cancelled, f is its scheduled future.
package f1;

import java.util.concurrent.Future;

public final class g0_2 {
    public boolean d;
    public Future f;

    public g0_2(Future scheduled) {
        this.f = scheduled;
    }
}
