/*
 * Static maps of pending reads, writes and subscriptions that all share one clear operation, plus
 * a converter from a list of Permission values to GATT permission bits.
 */
package app.ble;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class GattPropertyMaps {

    public static final HashMap pendingReads = new HashMap();
    public static final HashMap pendingWrites = new HashMap();
    public static final HashMap pendingSubscriptions = new HashMap();

    /**
     * Each map is cleared under its own lock, so the three clears do not happen as a single atomic
     * step.
     */
    public static final void clearAll() {
        HashMap hashMap = pendingReads;
        synchronized (hashMap) {
            hashMap.clear();
        }
        HashMap hashMap2 = pendingWrites;
        synchronized (hashMap2) {
            hashMap2.clear();
        }
        HashMap hashMap3 = pendingSubscriptions;
        synchronized (hashMap3) {
            hashMap3.clear();
        }
    }

    /**
     * ORs one bit per entry: [READABLE, WRITEABLE] gives PERMISSION_READ | PERMISSION_WRITE,
     * duplicates add nothing, and an empty list gives 0.
     */
    public static final int toPropertyFlags(List list) {
        Iterator it = list.iterator();
        int flags = 0;
        while (it.hasNext()) {
            Permission permission = (Permission) it.next();
            int bit = BluetoothGattCharacteristic.PERMISSION_READ;
            switch (permission) {
                case READABLE:
                    break;
                case WRITEABLE:
                    bit = BluetoothGattCharacteristic.PERMISSION_WRITE;
                    break;
                case READ_ENCRYPTION_REQUIRED:
                    bit = BluetoothGattCharacteristic.PERMISSION_READ_ENCRYPTED;
                    break;
                case WRITE_ENCRYPTION_REQUIRED:
                    bit = BluetoothGattCharacteristic.PERMISSION_WRITE_ENCRYPTED;
                    break;
                default:
                    // Any other constant calls k6.l_2.j() and returns 0, discarding the bits
                    // already collected.
                    k6.l_2.j();
                    return 0;
            }
            flags |= bit;
        }
        return flags;
    }
}
