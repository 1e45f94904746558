// Passes the load outcome on to the callback, then shuts the loading executor down.
package app.emoji;

import android.graphics.Typeface;

import java.util.concurrent.ThreadPoolExecutor;

import app.util.LoadCallback;

public final class LoaderCallbackTask implements LoadCallback {
    private final LoadCallback callback;
    /**
     * The executor is shut down after the first outcome, and a ThreadPoolExecutor then rejects new
     * tasks, so one instance serves a single load.
     */
    private final ThreadPoolExecutor executor;

    public LoaderCallbackTask(LoadCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    /**
     * The finally shuts the executor down even when the wrapped callback throws. shutdown does not
     * wait and lets queued tasks finish, so it can be called from a task running on that executor.
     */
    @Override
    public void onLoaded(Typeface font) {
        try {
            callback.onLoaded(font);
        } finally {
            executor.shutdown();
        }
    }

    /**
     * When FontLoader routes an exception from onLoaded here, shutdown runs a second time, which
     * has no further effect on an executor that is already shut down.
     */
    @Override
    public void onFailed(Throwable error) {
        try {
            callback.onFailed(error);
        } finally {
            executor.shutdown();
        }
    }
}
