// A pending request of a device that waits for the device's answer.
package app.ble;

public final class PendingTask {
    /**
     * Names the device whose answer completes this task.
     */
    public final String deviceId;
    /**
     * Invoked with that answer's Result, holding the value or a failure.
     */
    public final Callback callback;

    public PendingTask(String deviceId, Callback callback) {
        this.deviceId = deviceId;
        this.callback = callback;
    }
}
