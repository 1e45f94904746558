// Reports broken preconditions by throwing.
package app.checks;

public final class Diagnostics {
    /**
     * Always throws, so it never returns normally.
     */
    public static void nullPointer(String message) {
        throw new NullPointerException(message);
    }
}
