// Tells whether the current thread is the main looper's thread.
package app.util;

import android.os.Looper;

public final class MainThreadChecker {
    public static boolean isMainThread() {
        // A plain identity comparison, so it can be called from any thread and is true only on the
        // main thread.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
