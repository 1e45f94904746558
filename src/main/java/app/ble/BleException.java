// The BLE plug-in's exception type, the failure its pending requests get; ApiError is the one
// concrete kind.
package app.ble;

/**
 * Unchecked, so it passes through callbacks without throws clauses; only subclasses can construct
 * it.
 */
public abstract class BleException extends RuntimeException {
    protected BleException(String message) {
        super(message);
    }
}
