// The device's advertisement role: its scan-response options, may be null.
package app.ble;

/**
 * Holds only the scan-response options; PeripheralPlugin.startAdvertising passes it on to
 * AdvertiseTask.
 */
public final class DeviceAdvertisementRole {
    public final ScanResponseOptions scanResponse;

    public DeviceAdvertisementRole(ScanResponseOptions scanResponse) {
        this.scanResponse = scanResponse;
    }
}
