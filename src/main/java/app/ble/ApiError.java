// An error that crosses a channel as the list [code, message, details].
package app.ble;

public final class ApiError extends BleException {
    /**
     * message is kept beside the exception message to be sent as the list's second element; code
     * and details may be null.
     */
    public final Object code;
    public final String message;
    public final Object details;

    public ApiError(Object code, String message, Object details) {
        super(message);
        this.code = code;
        this.message = message;
        this.details = details;
    }
}
