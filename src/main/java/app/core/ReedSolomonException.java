// Thrown when a Reed-Solomon code word has more errors than its check symbols can correct.
package app.core;

public final class ReedSolomonException extends Exception {
    public ReedSolomonException(String message) {
        super(message);
    }
}
