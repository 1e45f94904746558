/*
 * Pairs a device id with the Callback that receives that request's outcome.
 */
package app.ble;

public final class PendingRequest {
    public final String deviceId;
    public final Callback callback;

    public PendingRequest(String deviceId, Callback callback) {
        this.deviceId = deviceId;
        this.callback = callback;
    }
}
