// Future helpers: success/failure callbacks on an executor, and a wrapper whose cancel leaves the
// source alone.
package app.concurrent;

import app.adapter.CompleterFuture;
import app.future.ListenableResult;
import app.futures.Callback;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class FutureCallbacks {
    /**
     * The listener runs on executor once the future is done, so get does not block. An
     * ExecutionException is unwrapped to its cause, while other exceptions, such as a
     * CancellationException, reach onFailure as they are.
     */
    public static void addCallback(ListenableResult future, Callback callback, Executor executor) {
        future.addListener(() -> {
            Object value;
            try {
                value = future.get();
            } catch (ExecutionException e) {
                callback.onFailure(e.getCause());
                return;
            } catch (Exception e) {
                callback.onFailure(e);
                return;
            }
            // onSuccess is called outside the try, so an exception it throws propagates out of the
            // listener instead of being reported to onFailure.
            callback.onSuccess(value);
        }, executor);
    }

    /**
     * The wrapper has no completer and no link back to source, so cancelling the returned future
     * leaves source running. Only the outcome is copied over when source completes.
     */
    public static ListenableResult nonCancellable(ListenableResult source) {
        CompleterFuture wrapper = new CompleterFuture(null);
        // Runnable::run makes the copy happen directly on the thread that completes source.
        source.addListener(() -> {
            try {
                wrapper.set(source.get());
            } catch (ExecutionException e) {
                wrapper.setException(e.getCause());
            } catch (Exception e) {
                // A cancelled source lands here with its CancellationException, which is handed to
                // setException like any other failure.
                wrapper.setException(e);
            }
        }, Runnable::run);
        return wrapper;
    }
}
