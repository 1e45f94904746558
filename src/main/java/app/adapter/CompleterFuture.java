// The future of a Completer: holds its value, failure or cancellation and runs listeners once done.
package app.adapter;

import app.future.ListenableResult;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class CompleterFuture implements ListenableResult<Object> {
    public final Completer completer;
    /**
     * Each entry is the pair [Runnable, Executor]; entries live only until the future completes.
     */
    private final ArrayList<Object[]> listeners = new ArrayList<>();
    private boolean done;
    private boolean cancelled;
    private Object value;
    private Throwable error;

    public CompleterFuture(Completer completer) {
        this.completer = completer;
    }

    public boolean set(Object value) {
        return complete(value, null, false);
    }

    public boolean setException(Throwable error) {
        return complete(null, error, false);
    }

    @Override
    public boolean cancel(boolean mayInterrupt) {
        // A cancellation is stored as a CancellationException with cancelled set, and the
        // completer is told only if this call was the one that finished the future.
        if (!complete(null, new CancellationException("Cancelled"), true)) {
            return false;
        }
        // A cancelled future tells its completer through the completer's cancellation future.
        if (completer != null && completer.cancellationFuture != null) {
            completer.cancellationFuture.set(null);
        }
        return true;
    }

    /**
     * The first of set, setException and cancel wins; later calls return false. Listeners are
     * copied and the list is cleared under the lock, then run outside it, so none runs while the
     * monitor is held.
     */
    private boolean complete(Object value, Throwable error, boolean cancel) {
        ArrayList<Object[]> toRun;
        synchronized (this) {
            if (done) {
                return false;
            }
            this.value = value;
            this.error = error;
            this.cancelled = cancel;
            done = true;
            // Wakes every thread blocked in either get method.
            notifyAll();
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Object[] l : toRun) {
            ((Executor) l[1]).execute((Runnable) l[0]);
        }
        return true;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // The done check and the add share the lock, so a listener is never added after complete
        // has copied the list; a listener added once done runs at once on its executor, outside
        // the lock.
        synchronized (this) {
            if (!done) {
                listeners.add(new Object[]{listener, executor});
                return;
            }
        }
        executor.execute(listener);
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (!done) {
            wait();
        }
        return result();
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        // The deadline is fixed once and the time left is worked out after each wake-up: with a
        // 2-second timeout and a wake-up after 0.5 s, the next wait is 1.5 s, so spurious wake-ups
        // never stretch the total.
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (!done) {
            long left = end - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return result();
    }

    private Object result() throws ExecutionException {
        // Cancelled is checked before error because cancel also fills error; a cancellation is
        // rethrown as it is, not wrapped in ExecutionException.
        if (cancelled) {
            throw (CancellationException) error;
        }
        if (error != null) {
            throw new ExecutionException(error);
        }
        // set(null) is allowed and gives null here.
        return value;
    }
}
