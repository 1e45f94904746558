// An encoder failure with its message and cause.
package app.encoder;

public final class EncodeException extends Exception {
    public EncodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
