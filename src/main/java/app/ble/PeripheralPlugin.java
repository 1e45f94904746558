// The BLE peripheral plug-in: the peripheral with its callback API, the advertise-permission
// handler, and the host-API channels of the permission calls.
package app.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import java.util.List;
import java.util.UUID;

public final class PeripheralPlugin implements PeripheralHostApi {
    public static int INIT_MARKER;
    /**
     * Passed to PermissionHandler, which ignores any Activity answer that arrives with another
     * code.
     */
    public static final int PERMISSION_REQUEST_CODE = 0xB1E;
    public final BlePeripheral peripheral;
    /**
     * Not final, so it can be replaced after construction.
     */
    public PermissionHandler permissionHandler;

    public PeripheralPlugin(Context context, z9.f_2 messenger) {
        // The peripheral reports back to Dart through its own PeripheralCallback on this same
        // messenger.
        peripheral = new BlePeripheral(context, new PeripheralCallback(messenger, ""));
        permissionHandler = new PermissionHandler(context, PERMISSION_REQUEST_CODE);
        // Prefix shared by both permission channels; each registration below appends its method
        // name.
        String api = "dev.flutter.pigeon.universal_ble.UniversalBlePeripheralChannel.";
        new a1.a_2(messenger, api + "hasAdvertisePermission", gc.a_2.b(), null)
                .setMessageHandler(new PermissionChannelHandler(this, 0));
        new a1.a_2(messenger, api + "requestAdvertisePermission", gc.a_2.b(), null)
                .setMessageHandler(new PermissionChannelHandler(this, 1));
    }

    // What the Dart side calls to start advertising.
    public void startAdvertising(String name, Long timeoutMillis, DeviceAdvertisementRole role, ManufacturerData manufacturerData, List<String> services) {
        // Posted to the peripheral's handler, not run inline, so advertising starts on that
        // handler's thread and this call returns before it does; kind 0 tags the task.
        peripheral.handler.post(new AdvertiseTask(peripheral, name, timeoutMillis, role, manufacturerData, services, 0));
    }

    // What the Dart side calls to add a service to the GATT server; the server's onServiceAdded
    // reports it.
    public void addService(String serviceUuid, List<PeripheralCharacteristic> characteristics) {
        // UUID.fromString throws IllegalArgumentException on a malformed string, before anything
        // reaches the server.
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(serviceUuid),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (PeripheralCharacteristic characteristic : characteristics) {
            // Each characteristic's properties go in unchanged, while its permission list is
            // folded into bits by GattPropertyMaps.
            service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(characteristic.uuid), characteristic.properties,
                    GattPropertyMaps.toPropertyFlags(characteristic.permissions)));
        }
        // The service is handed over only after every characteristic has been added to it.
        peripheral.gattServer.addService(service);
    }
}
