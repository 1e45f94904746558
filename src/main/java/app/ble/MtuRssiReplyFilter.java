/*
 * Predicate applied to a pending RSSI or MTU request. When the request belongs to the stored
 * device id, it delivers the outcome to the request's callback and returns true; otherwise it
 * leaves the request alone and returns false. Kind 0 handles RSSI requests, and every other kind
 * handles MTU requests.
 */
package app.ble;

import android.bluetooth.BluetoothGatt;

import kotlin.jvm.functions.Function1;

public final class MtuRssiReplyFilter implements Function1 {
    public final int kind;
    public final String identifier;
    public final int status;
    public final int value;

    /**
     * Arguments arrive as status, value, kind and identifier; status is compared with
     * GATT_SUCCESS, and value is what gets delivered on success.
     */
    public MtuRssiReplyFilter(int i, int i2, int i3, String str) {
        this.kind = i3;
        this.identifier = str;
        this.status = i;
        this.value = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z = false;
        int i = this.kind;
        int i2 = this.value;
        int i3 = this.status;
        String str = this.identifier;
        switch (i) {
            case 0:
                PendingRequest req = (PendingRequest) obj;
                int i4 = BleManager.STATE;
                req.getClass();
                if (req.deviceId.equals(str)) {
                    Callback cb = req.callback;
                    // GATT_SUCCESS delivers value as a Long. Any other status delivers a FAILED
                    // error.
                    if (i3 == BluetoothGatt.GATT_SUCCESS) {
                        // Example: status GATT_SUCCESS with value -60 delivers the Long -60,
                        // because the int is only widened, not clamped.
                        Long rssi = (long) i2;
                        cb.invoke(new ma.g_2(rssi));
                    } else {
                        BleException err = ErrorFactory.create(ErrorCode.FAILED, "Failed to read RSSI", null);
                        ma.f_2 failure = new ma.f_2(err);
                        cb.invoke(new ma.g_2(failure));
                    }
                    z = true;
                }
                break;
            default:
                PendingMtuRequest mtuRequest = (PendingMtuRequest) obj;
                int i5 = BleManager.STATE;
                mtuRequest.getClass();
                if (mtuRequest.deviceId.equals(str)) {
                    Callback cb2 = mtuRequest.callback;
                    // Follows the same rule as the RSSI branch, with a failure message about
                    // changing the MTU.
                    if (i3 == BluetoothGatt.GATT_SUCCESS) {
                        Long mtu = (long) i2;
                        cb2.invoke(new ma.g_2(mtu));
                    } else {
                        BleException err2 = ErrorFactory.create(ErrorCode.FAILED, "Failed to change MTU", null);
                        ma.f_2 failure2 = new ma.f_2(err2);
                        cb2.invoke(new ma.g_2(failure2));
                    }
                    z = true;
                }
                break;
        }
        return Boolean.valueOf(z);
    }
}
