// Stand-in for a coroutine scope: a is the executor its launched blocks run on.
package lb;

import java.util.concurrent.ExecutorService;

public final class a0_2 {
    public final ExecutorService a;

    public a0_2(ExecutorService executor) {
        this.a = executor;
    }
}
