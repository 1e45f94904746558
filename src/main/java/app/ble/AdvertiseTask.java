/*
 * Runnable that carries a target and five untyped values and runs one of two callbacks chosen by
 * kind. Kind 0 starts BLE advertising for a BlePeripheral. It first renames the adapter if asked,
 * then builds connectable, high-power, low-latency settings. Next it splits manufacturer data and
 * service UUIDs between the main advertisement and the scan response according to the role's
 * scan-response flags. Finally it passes both payloads and the peripheral's advertiseCallback to
 * the peripheral's advertiser. Any other kind forwards the five values to the target's g method.
 */
package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.os.ParcelUuid;

import c0.p4_2;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class AdvertiseTask implements Runnable {
    // Selects which of the bundled callbacks run() executes.
    public final int kind;
    /**
     * For kind 0 this must be a BlePeripheral; the default branch casts it to p4_2 instead.
     */
    public final Object target;
    /**
     * arg1 to arg5 are only cast inside run(), so a value of the wrong type fails with
     * ClassCastException when the task runs, not when it is built.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;

    public AdvertiseTask(Object target, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
    }

    @Override
    public final void run() {
        // Only kind 0 is matched explicitly; every other value takes the default branch.
        switch (this.kind) {
            case 0:
                BlePeripheral peripheral = (BlePeripheral) this.target;
                String deviceName = (String) this.arg1;
                Long timeoutMillis = (Long) this.arg2;
                DeviceAdvertisementRole deviceAdvertisementRole = (DeviceAdvertisementRole) this.arg3;
                ManufacturerData manufacturerData = (ManufacturerData) this.arg4;
                List<String> serviceUuids = (List) this.arg5;
                // getAdapter() can return null; the rename is then skipped, but advertising still
                // goes ahead through peripheral.advertiser.
                BluetoothAdapter adapter = peripheral.bluetoothManager.getAdapter();
                // The adapter is renamed only when a name is given and it differs from the current
                // one. The previous name is saved only before the first rename, so previousName keeps
                // the name from before any rename.
                if (deviceName != null && adapter != null && !Intrinsics.areEqual(adapter.getName(), deviceName)) {
                    if (!peripheral.renamed) {
                        peripheral.previousName = adapter.getName();
                    }
                    adapter.setName(deviceName);
                    peripheral.renamed = true;
                }
                // The Long timeout is truncated to int, and null becomes 0, which means no
                // timeout.
                AdvertiseSettings bleSettings = new AdvertiseSettings.Builder().setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH).setConnectable(true).setTimeout(timeoutMillis != null ? (int) timeoutMillis.longValue() : 0).setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY).build();
                ScanResponseOptions serviceRole;
                ScanResponseOptions manufacturerRole;
                // Both flags are false when the role, its scanResponse or the flag itself is null,
                // so only an explicit TRUE moves that data out of the main advertisement.
                boolean servicesInScanResponse = deviceAdvertisementRole != null && (serviceRole = deviceAdvertisementRole.scanResponse) != null ? Intrinsics.areEqual(serviceRole.servicesInScanResponse, Boolean.TRUE) : false;
                boolean manufacturerDataInScanResponse = (deviceAdvertisementRole == null || (manufacturerRole = deviceAdvertisementRole.scanResponse) == null) ? false : Intrinsics.areEqual(manufacturerRole.manufacturerDataInScanResponse, Boolean.TRUE);
                // The device name is put in the main advertisement only when a name was passed;
                // the scan response never carries the name or the TX power level.
                AdvertiseData.Builder advertiseBuilder = new AdvertiseData.Builder().setIncludeTxPowerLevel(false).setIncludeDeviceName(deviceName != null);
                AdvertiseData.Builder scanResponseBuilder = new AdvertiseData.Builder().setIncludeTxPowerLevel(false).setIncludeDeviceName(false);
                // Example: with manufacturerDataInScanResponse true and servicesInScanResponse
                // false, the manufacturer data goes into the scan response and every service UUID
                // goes into the main advertisement.
                AdvertiseData.Builder manufacturerDataBuilder = manufacturerDataInScanResponse ? scanResponseBuilder : advertiseBuilder;
                if (manufacturerData != null) {
                    manufacturerDataBuilder.addManufacturerData((int) manufacturerData.companyId, manufacturerData.data);
                }
                AdvertiseData.Builder serviceUuidBuilder = servicesInScanResponse ? scanResponseBuilder : advertiseBuilder;
                // serviceUuids must not be null, and each entry must be a UUID string that
                // ParcelUuid.fromString accepts; otherwise it throws before advertising starts.
                Iterator<String> it = serviceUuids.iterator();
                while (it.hasNext()) {
                    serviceUuidBuilder.addServiceUuid(ParcelUuid.fromString(it.next()));
                }
                AdvertiseData dataAdvertise = advertiseBuilder.build();
                AdvertiseData dataScanResponse = scanResponseBuilder.build();
                BluetoothLeAdvertiser bluetoothLeAdvertiser = peripheral.advertiser;
                // Without an advertiser the task ends quietly; nothing is started and
                // advertiseCallback is not called.
                if (bluetoothLeAdvertiser != null) {
                    bluetoothLeAdvertiser.startAdvertising(bleSettings, dataAdvertise, dataScanResponse, peripheral.advertiseCallback);
                    return;
                }
                return;
            default:
                ((p4_2) this.target).g((o0.h0_2) this.arg1, (o0.h0_2) this.arg2, (y0.m_2) this.arg3, (y0.m_2) this.arg4, (Map.Entry) this.arg5);
                return;
        }
    }
}
