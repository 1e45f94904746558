// Unchecked wrapper for an interrupt while waiting on another thread.
package app.errors;

public final class ThreadInterruptedException extends RuntimeException {
    /**
     * The InterruptedException stays reachable through getCause.
     */
    public ThreadInterruptedException(InterruptedException cause) {
        super(cause);
    }
}
