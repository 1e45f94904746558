package app.ble;

/**
 * Forwards a connection change for deviceId to the callback channel.
 */
public final class ConnectionNotifyTask implements Runnable {
    // 0 reports a disconnect, anything else a connect.
    public final int kind;
    public final j3_2 plugin;
    public final String deviceId;

    public ConnectionNotifyTask(j3_2 plugin, String deviceId, int kind) {
        this.kind = kind;
        this.plugin = plugin;
        this.deviceId = deviceId;
    }

    @Override
    public final void run() {
        int type = this.kind;
        j3_2 plugin = this.plugin;
        String deviceId = this.deviceId;
        switch (type) {
            case 0:
                // When the callback channel is null the update is dropped.
                i1_2 callbackChannel = plugin.q;
                if (callbackChannel != null) {
                    callbackChannel.a(deviceId, false, null, new x1(3));
                    return;
                }
                return;
            default:
                i1_2 callbackChannel2 = plugin.q;
                if (callbackChannel2 != null) {
                    callbackChannel2.a(deviceId, true, null, new x1(3));
                    return;
                }
                return;
        }
    }
}
