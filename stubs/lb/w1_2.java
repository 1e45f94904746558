// Stand-in for a job running as the future a; cancelling the job cancels the future.
package lb;

import java.util.concurrent.Future;

public final class w1_2 implements p1_2 {
    public final Future a;

    public w1_2(Future future) {
        this.a = future;
    }

    @Override
    public void b(Object cause) {
        a.cancel(true);
    }
}
