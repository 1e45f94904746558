/*
 * Runnable that reports a connection change for one device id through the BleManager's callback
 * channel. Kind 0 reports a disconnect and any other kind a connect; the error argument is always
 * null, and nothing is sent while the manager has no callbacks set.
 */
package app.ble;

public final class ConnectionNotifyTask implements Runnable {
    // 0 reports a disconnect, anything else a connect.
    public final int kind;
    public final BleManager plugin;
    public final String deviceId;

    public ConnectionNotifyTask(BleManager plugin, String deviceId, int kind) {
        this.kind = kind;
        this.plugin = plugin;
        this.deviceId = deviceId;
    }

    @Override
    public final void run() {
        int type = this.kind;
        BleManager plugin = this.plugin;
        String deviceId = this.deviceId;
        switch (type) {
            case 0:
                // callbacks is read when the task runs, not when it is created, so a channel that
                // was set or cleared in between decides whether the report goes out.
                CentralCallback callbackChannel = plugin.callbacks;
                if (callbackChannel != null) {
                    callbackChannel.onConnectionChanged(deviceId, false, null, new SwitchFunction(3));
                    return;
                }
                return;
            default:
                CentralCallback callbackChannel2 = plugin.callbacks;
                if (callbackChannel2 != null) {
                    callbackChannel2.onConnectionChanged(deviceId, true, null, new SwitchFunction(3));
                    return;
                }
                return;
        }
    }
}
