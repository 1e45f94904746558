// Fetches the emoji font from its provider on the loading executor and reports the typeface or the
// failure.
package app.emoji;

import android.content.Context;
import android.provider.FontRequest;
import android.provider.FontsContract;

import java.util.concurrent.ThreadPoolExecutor;

public final class FontLoader {
    /**
     * The lock is held only while a task is handed to executor, so load calls from several threads
     * submit one at a time.
     */
    public final Object lock = new Object();
    /**
     * This must be set before load is called, because load uses it without a null check.
     */
    public ThreadPoolExecutor executor;
    private final Context context;
    private final FontRequest request;

    public FontLoader(Context context, FontRequest request) {
        this.context = context;
        this.request = request;
    }

    public void load(LoaderCallbackTask callback) {
        synchronized (lock) {
            executor.execute(() -> {
                try {
                    // The cancellation signal is null, so the fetch cannot be cancelled from here
                    // and runs to completion on the executor thread.
                    FontsContract.FontFamilyResult result = FontsContract.fetchFonts(context, null, request);
                    // Any status other than STATUS_OK becomes an exception that carries the code
                    // in its message; the catch below turns it into onFailed.
                    if (result.getStatusCode() != FontsContract.FontFamilyResult.STATUS_OK) {
                        throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
                    }
                    callback.onLoaded(FontsContract.buildTypeface(context, null, result.getFonts()));
                } catch (Throwable t) {
                    // The catch takes any Throwable, so an exception thrown by onLoaded itself
                    // also ends in onFailed, after onLoaded was already called.
                    callback.onFailed(t);
                }
            });
        }
    }
}
