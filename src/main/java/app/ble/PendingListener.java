// A listener of a device that waits for the device's answer; its callback is a plain function of
// the Result.
package app.ble;

import kotlin.jvm.functions.Function1;

public final class PendingListener {
    /**
     * Names the device whose answer this listener waits for.
     */
    public final String deviceId;
    /**
     * Typed as any Function1 rather than Callback, so a MethodResultCallback or a lambda also
     * fits.
     */
    public final Function1 callback;

    public PendingListener(String deviceId, Function1 callback) {
        this.deviceId = deviceId;
        this.callback = callback;
    }
}
