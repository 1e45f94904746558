// Tagged logging through android.util.Log; debug lines only when the tag is loggable at DEBUG.
package app.util;

import android.util.Log;

public final class Log2 {
    /**
     * The private constructor allows static use only.
     */
    private Log2() {
    }

    public static boolean isDebugEnabled(String tag) {
        return Log.isLoggable(tag, Log.DEBUG);
    }

    public static void debug(String tag, String message) {
        // The caller builds the message string even when DEBUG is off, so costly messages should
        // be guarded with isDebugEnabled.
        if (isDebugEnabled(tag)) {
            Log.d(tag, message);
        }
    }

    /**
     * Warnings and errors are always passed to Log, with no level check.
     */
    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warn(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
