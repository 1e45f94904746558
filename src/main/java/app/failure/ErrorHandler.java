// Rejects input that cannot be processed.
package app.failure;

public final class ErrorHandler {
    /**
     * This always throws, without a message, and never returns normally.
     */
    public static void reject() {
        throw new IllegalArgumentException();
    }
}
