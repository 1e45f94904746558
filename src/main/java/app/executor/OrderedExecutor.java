// Runs tasks one at a time, in submission order, on the given executor.
package app.executor;

import app.util.Log2;
import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class OrderedExecutor implements Executor {
    public final Executor executor;
    /**
     * The queue is guarded by its own monitor, and draining is read and written only under that
     * lock.
     */
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    /**
     * This is true while a drain is scheduled or running, so at most one drain works the queue and
     * tasks never overlap.
     */
    private boolean draining;

    public OrderedExecutor(Executor executor) {
        this.executor = executor;
    }

    /**
     * execute enqueues under the lock and schedules a drain only when none is active. A task added
     * while a drain runs is picked up by that drain's loop.
     */
    @Override
    public void execute(Runnable task) {
        synchronized (queue) {
            queue.add(task);
            if (draining) {
                return;
            }
            draining = true;
        }
        // The drain is scheduled outside the lock. With a direct executor, drain runs right here,
        // and tasks still run unlocked.
        executor.execute(this::drain);
    }

    private void drain() {
        while (true) {
            Runnable task;
            synchronized (queue) {
                task = queue.poll();
                // draining is cleared in the same locked step that finds the queue empty. A
                // concurrent execute therefore either lands in the queue before this poll or sees
                // draining false and schedules a new drain, so no task is left behind.
                if (task == null) {
                    draining = false;
                    return;
                }
            }
            // Tasks run outside the lock, so they can submit more tasks to this executor without
            // blocking.
            try {
                task.run();
            } catch (RuntimeException e) {
                Log2.error("OrderedExecutor", "Task failed", e);
            }
        }
    }
}
