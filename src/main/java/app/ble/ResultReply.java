// A Callback that answers a host-API message: [value] on success (null for unit); on failure [code,
// message, details] for an ApiError, else [class name, text, cause and stack trace].
package app.ble;

import android.util.Log;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class ResultReply implements Callback {
    public final y9.r reply;

    // Only kind 0, a reply carrying the Result's value, is built.
    public ResultReply(y9.r reply, int kind) {
        this.reply = reply;
    }

    @Override
    public Object invoke(Object result) {
        // Field l holds either the value or an ma.f_2 wrapping the failure.
        Object value = ((ma.g_2) result).l;
        if (!(value instanceof ma.f_2)) {
            // A Unit value becomes a one-element list holding null; example: success "abc" replies
            // ["abc"].
            reply.reply(CollectionsKt.listOf(value == Unit.INSTANCE ? null : value));
        } else if (((ma.f_2) value).a instanceof ApiError) {
            ApiError error = (ApiError) ((ma.f_2) value).a;
            // An ApiError passes its own code, message and details through unchanged.
            reply.reply(CollectionsKt.listOf(error.code, error.message, error.details));
        } else {
            Throwable error = ((ma.f_2) value).a;
            // Example: IllegalStateException("x") gives ["IllegalStateException",
            // "java.lang.IllegalStateException: x", "Cause: null, Stacktrace: ..."], the third
            // being one string holding the cause and the full trace.
            reply.reply(CollectionsKt.listOf(error.getClass().getSimpleName(), error.toString(),
                    "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error)));
        }
        return Unit.INSTANCE;
    }
}
