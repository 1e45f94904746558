// Told when the emoji font has loaded or failed to load.
package app.util;

import android.graphics.Typeface;

public interface LoadCallback {
    /**
     * The interface has no default methods, so every implementer must handle both the loaded and
     * the failed outcome.
     */
    void onLoaded(Typeface font);

    void onFailed(Throwable error);
}
