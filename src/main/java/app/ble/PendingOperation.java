/*
 * Holds one queued characteristic operation: the device, service and characteristic ids it
 * targets, and the Callback that receives its outcome.
 */
package app.ble;

public final class PendingOperation {
    public final String characteristicId;
    public final String deviceId;
    public final Callback callback;
    public final String serviceId;

    public PendingOperation(String deviceId, String characteristicId, String serviceId, Callback callback) {
        this.deviceId = deviceId;
        this.characteristicId = characteristicId;
        this.serviceId = serviceId;
        this.callback = callback;
    }
}
