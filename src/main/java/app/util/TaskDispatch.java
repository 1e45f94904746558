// Runs a task on an executor.
package app.util;

import java.util.concurrent.Executor;

public final class TaskDispatch {
    public static void dispatch(Executor executor, Runnable task) {
        // Any RejectedExecutionException thrown by execute reaches the caller unchanged.
        executor.execute(task);
    }
}
