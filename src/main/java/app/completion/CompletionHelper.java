// Completes a completer with a value, a long, or a failure.
package app.completion;

import app.adapter.Completer;

public final class CompletionHelper {
    public static void succeed(Object value, Completer completer) {
        completer.set(value);
    }

    /**
     * The long is boxed to a Long before it reaches the completer.
     */
    public static void succeedWithLong(long value, Completer completer) {
        completer.set(value);
    }

    /**
     * The error is passed as given, without wrapping.
     */
    public static void fail(Throwable error, Completer completer) {
        completer.setException(error);
    }
}
