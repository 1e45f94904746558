// Builds the BLE plug-in's errors and maps GATT statuses to error codes and to the error text of a
// connection change.
package app.ble;

import android.bluetooth.BluetoothGatt;

public final class ErrorFactory {
    private ErrorFactory() {
    }

    /**
     * Thin wrapper over the ApiError constructor that takes an ErrorCode as the code.
     */
    public static ApiError create(ErrorCode code, String message, Object details) {
        return new ApiError(code, message, details);
    }

    /**
     * Maps each listed GATT failure status one to one onto its ErrorCode; fromStatus relies on
     * this for the text of a connection change.
     */
    public static ErrorCode codeForStatus(int status) {
        switch (status) {
            case BluetoothGatt.GATT_READ_NOT_PERMITTED:
                return ErrorCode.READ_NOT_PERMITTED;
            case BluetoothGatt.GATT_WRITE_NOT_PERMITTED:
                return ErrorCode.WRITE_NOT_PERMITTED;
            case BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION:
                return ErrorCode.INSUFFICIENT_AUTHENTICATION;
            case BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED:
                return ErrorCode.NOT_SUPPORTED;
            case BluetoothGatt.GATT_INVALID_OFFSET:
                return ErrorCode.INVALID_OFFSET;
            case BluetoothGatt.GATT_INSUFFICIENT_AUTHORIZATION:
                return ErrorCode.INSUFFICIENT_AUTHORIZATION;
            case BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH:
                return ErrorCode.INVALID_ATTRIBUTE_LENGTH;
            case BluetoothGatt.GATT_INSUFFICIENT_ENCRYPTION:
                return ErrorCode.INSUFFICIENT_ENCRYPTION;
            default:
                // Every status without a case above, whatever its value, falls here, so FAILED
                // also covers statuses this class does not name.
                return ErrorCode.FAILED;
        }
    }

    // Status 0 (GATT_SUCCESS) has no error; any other gives its code and the raw status, e.g.
    // "FAILED (status 133)".
    public static String fromStatus(int status) {
        // The code part comes from the enum constant's toString; example: GATT_INVALID_OFFSET
        // gives "INVALID_OFFSET (status " plus its numeric value plus ")". A null return tells the
        // caller there is no error.
        return status == 0 ? null : codeForStatus(status) + " (status " + status + ")";
    }
}
