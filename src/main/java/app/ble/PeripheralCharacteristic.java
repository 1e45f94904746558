// A characteristic of a service the Dart side adds to the GATT server: its UUID, property bits and
// permissions.
package app.ble;

import java.util.List;

public final class PeripheralCharacteristic {
    public final String uuid;
    /**
     * Bit flags passed unchanged as the properties argument of BluetoothGattCharacteristic in
     * PeripheralPlugin.addService.
     */
    public final int properties;
    /**
     * Turned into the characteristic's permission bits by GattPropertyMaps.toPropertyFlags when
     * the service is built.
     */
    public final List<Permission> permissions;

    public PeripheralCharacteristic(String uuid, int properties, List<Permission> permissions) {
        this.uuid = uuid;
        this.properties = properties;
        this.permissions = permissions;
    }
}
