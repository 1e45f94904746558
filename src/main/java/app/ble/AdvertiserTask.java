// Posted by AdvertiseStartCallback once advertising has started: reports the advertiser's state to
// Dart.
package app.ble;

public final class AdvertiserTask implements Runnable {
    public final BlePeripheral advertiser;

    // Only kind 1, the started report, is built.
    public AdvertiserTask(BlePeripheral advertiser, int kind) {
        this.advertiser = advertiser;
    }

    @Override
    public void run() {
        // Reports the state as it is when the task runs, not when it was posted, with no error and
        // a SwitchFunction of kind 1.
        advertiser.callbackApi.onStateChanged(advertiser.state, null, new SwitchFunction(1));
    }
}
