// A listener of a device that waits for the device's answer; its callback is a plain function of
// the Result.
package app.ble;

public final class PendingListener {
    public final String deviceId;
    public final ab.l_2 callback;

    public PendingListener(String deviceId, ab.l_2 callback) {
        this.deviceId = deviceId;
        this.callback = callback;
    }
}
