// Stand-in for an executor over the service m, shut down under its lock l.
package i0;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class r implements Executor {
    public final Object l = new Object();
    public final ExecutorService m;

    public r(ExecutorService service) {
        this.m = service;
    }

    @Override
    public void execute(Runnable task) {
        m.execute(task);
    }
}
