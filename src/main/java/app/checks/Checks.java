// State precondition: throws IllegalStateException with the message when the condition is false.
package app.checks;

public final class Checks {
    /**
     * The message comes first and is built by the caller even when the condition holds.
     */
    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
