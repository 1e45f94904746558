/*
 * Predicate that fails the pending requests of one device with a stored BleException. When an
 * item's deviceId equals the identifier, its callback receives the exception wrapped in ma.f_2 and
 * then ma.g_2, and invoke() returns true; other items are left alone and give false. Kind selects
 * the item type: 0 is PendingOperation, 1 PendingTask, 2 PendingMtuRequest, 3 PendingListener, and
 * any other value PendingRequest.
 */
package app.ble;

import kotlin.jvm.functions.Function1;

public final class ReplyDispatcher implements Function1 {
    public final int kind;
    public final String identifier;
    public final BleException result;

    /**
     * Arguments come as identifier, exception and kind; the same exception instance goes to every
     * matching item.
     */
    public ReplyDispatcher(String str, BleException exception, int i) {
        this.kind = i;
        this.identifier = str;
        this.result = exception;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        boolean z = false;
        int i = this.kind;
        BleException exception = this.result;
        String str = this.identifier;
        switch (i) {
            case 0:
                PendingOperation pendingOperation = (PendingOperation) obj;
                int i2 = BleManager.STATE;
                pendingOperation.getClass();
                // Matching calls equals on the item's device id, so a null id there throws
                // NullPointerException, while a null identifier simply never matches.
                if (pendingOperation.deviceId.equals(str)) {
                    Callback callback = pendingOperation.callback;
                    ma.f_2 error = new ma.f_2(exception);
                    callback.invoke(new ma.g_2(error));
                    z = true;
                    break;
                }
                break;
            case 1:
                PendingTask pendingTask = (PendingTask) obj;
                int i3 = BleManager.STATE;
                pendingTask.getClass();
                if (pendingTask.deviceId.equals(str)) {
                    Callback callback2 = pendingTask.callback;
                    ma.f_2 error2 = new ma.f_2(exception);
                    callback2.invoke(new ma.g_2(error2));
                    z = true;
                    break;
                }
                break;
            case 2:
                PendingMtuRequest mtuRequest = (PendingMtuRequest) obj;
                int i4 = BleManager.STATE;
                mtuRequest.getClass();
                if (mtuRequest.deviceId.equals(str)) {
                    Callback callback3 = mtuRequest.callback;
                    ma.f_2 error3 = new ma.f_2(exception);
                    callback3.invoke(new ma.g_2(error3));
                    z = true;
                    break;
                }
                break;
            case 3:
                PendingListener listener = (PendingListener) obj;
                int i5 = BleManager.STATE;
                listener.getClass();
                if (listener.deviceId.equals(str)) {
                    // Listeners hold a plain Function1 rather than a Callback, but they receive
                    // the same wrapped error.
                    Function1 handler = listener.callback;
                    ma.f_2 error4 = new ma.f_2(exception);
                    handler.invoke(new ma.g_2(error4));
                    z = true;
                    break;
                }
                break;
            // Any kind above 3 is treated as a PendingRequest; the cast throws ClassCastException
            // if the item is of another type.
            default:
                PendingRequest pendingRequest = (PendingRequest) obj;
                int i6 = BleManager.STATE;
                pendingRequest.getClass();
                if (pendingRequest.deviceId.equals(str)) {
                    Callback callback4 = pendingRequest.callback;
                    ma.f_2 error5 = new ma.f_2(exception);
                    callback4.invoke(new ma.g_2(error5));
                    z = true;
                    break;
                }
                break;
        }
        return Boolean.valueOf(z);
    }
}
