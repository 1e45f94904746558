/*
 * Relays the outcome of a BLE advertising start to its BlePeripheral owner by posting work onto
 * the owner's handler, so follow-up logic runs there rather than on the callback thread.
 */
package app.ble;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;

public final class AdvertiseStartCallback extends AdvertiseCallback {
    public static final int DEFAULT_FLAG = 0;
    public final BlePeripheral owner;

    @Override
    public final void onStartFailure(int errorCode) {
        super.onStartFailure(errorCode);
        BlePeripheral advertiser = this.owner;
        // Kind 0 makes DeferredTask reset the owner and report ERROR with a message mapped from
        // errorCode.
        advertiser.handler.post(new DeferredTask(advertiser, errorCode, 0));
    }

    @Override
    public final void onStartSuccess(AdvertiseSettings advertiseSettings) {
        super.onStartSuccess(advertiseSettings);
        AdvertisingState advertising = AdvertisingState.ADVERTISING;
        BlePeripheral advertiser = this.owner;
        advertiser.state = advertising;
        advertiser.handler.post(new AdvertiserTask(advertiser, 1));
    }

    public AdvertiseStartCallback(BlePeripheral advertiser) {
        this.owner = advertiser;
    }
}
