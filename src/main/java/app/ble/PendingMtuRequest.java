// An MTU request of a device that waits for the negotiated MTU.
package app.ble;

public final class PendingMtuRequest {
    /**
     * Names the device whose MTU answer completes this request.
     */
    public final String deviceId;
    /**
     * Receives the Result of the MTU request, carrying the negotiated MTU on success.
     */
    public final Callback callback;

    public PendingMtuRequest(String deviceId, Callback callback) {
        this.deviceId = deviceId;
        this.callback = callback;
    }
}
