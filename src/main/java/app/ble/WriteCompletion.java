/*
 * Delivers the outcome of a GATT write to the ResultReply of the pending write held in a Kotlin
 * Ref; kind 0 treats it as a descriptor write, any other kind as a characteristic write. The Ref
 * is read when invoke() runs, so its element may be assigned after construction but must be set by
 * then.
 */
package app.ble;

import android.bluetooth.BluetoothGatt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class WriteCompletion implements Function0 {
    public final int kind;
    public final int status;
    public final Ref.ObjectRef pending;

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Ref.ObjectRef ref = this.pending;
        int code = this.status;
        switch (this.kind) {
            case 0: {
                int init = PeripheralPlugin.INIT_MARKER;
                PendingDescriptorWrite write = (PendingDescriptorWrite) ref.element;
                // Any status but GATT_SUCCESS becomes an ApiError whose code is mapped from the
                // status and whose details hold the raw number.
                if (code == BluetoothGatt.GATT_SUCCESS) {
                    // Success completes with Unit; a null ref.element throws NullPointerException
                    // here, which this branch does not catch.
                    write.callback.invoke(new ma.g_2(unit));
                } else {
                    ResultReply callback = write.callback;
                    ApiError error = ErrorFactory.create(ErrorFactory.codeForStatus(code), "Failed to write descriptor", String.valueOf(code));
                    callback.invoke(new ma.g_2(new ma.f_2(error)));
                }
                return unit;
            }
            default: {
                int init = PeripheralPlugin.INIT_MARKER;
                Object target = ref.element;
                // The cast and both callback paths sit in the try, so a wrong element type or a
                // failing callback is logged and swallowed, and Unit is still returned.
                try {
                    PendingCharacteristicWrite write = (PendingCharacteristicWrite) target;
                    if (code == BluetoothGatt.GATT_SUCCESS) {
                        write.callback.invoke(new ma.g_2(unit));
                    } else {
                        ResultReply callback = write.callback;
                        ApiError error = ErrorFactory.create(ErrorFactory.codeForStatus(code), "Failed to write", String.valueOf(code));
                        callback.invoke(new ma.g_2(new ma.f_2(error)));
                    }
                } catch (Exception e) {
                    LogLevel companion = BleLogger.level;
                    BleLogger.log("Write completion delivery failed: " + e);
                }
                return unit;
            }
        }
    }

    /**
     * Status is the raw GATT status compared against GATT_SUCCESS in invoke().
     */
    public WriteCompletion(int status, Ref.ObjectRef pending, int kind) {
        this.kind = kind;
        this.status = status;
        this.pending = pending;
    }
}
