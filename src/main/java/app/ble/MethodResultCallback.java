// Answers a method call with the Result it is given: its value on success, its error otherwise.
package app.ble;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MethodResultCallback implements Function1 {
    public final y9.p_2 result;

    public MethodResultCallback(y9.p_2 result) {
        this.result = result;
    }

    @Override
    public Object invoke(Object arg) {
        // Field l holds either the success value or an ma.f_2 that wraps the failure.
        Object value = ((ma.g_2) arg).l;
        if (value instanceof ma.f_2) {
            Throwable error = ((ma.f_2) value).a;
            // The error code sent back is the throwable's simple class name; no details are given.
            result.error(error.getClass().getSimpleName(), error.getMessage(), null);
        } else {
            // The value is passed through unchanged, so a Unit value is sent as Unit itself.
            result.success(value);
        }
        return Unit.INSTANCE;
    }
}
