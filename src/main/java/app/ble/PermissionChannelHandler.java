/*
 * Handles two channel messages for the BLUETOOTH_ADVERTISE permission, chosen by kind. Kind 0
 * replies at once with a one-element list saying whether the permission is held, or a
 * three-element error list; any other kind replies through a ResultReply and may start a runtime
 * permission request. Below API 31 both paths report the permission as held without checking.
 */
package app.ble;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PermissionChannelHandler implements z9.b_2 {
    public final int kind;
    public final PeripheralHostApi owner;

    @Override
    public final void onMessage(Object request, y9.r reply) {
        switch (this.kind) {
            case 0: {
                PeripheralHostApi api = this.owner;
                List result;
                try {
                    PermissionHandler handler = ((PeripheralPlugin) api).permissionHandler;
                    // A missing handler reports false rather than an error; the cast to
                    // PeripheralPlugin is inside the try, so a failed cast is also returned as an
                    // error list.
                    result = CollectionsKt.listOf((handler == null ? false : Build.VERSION.SDK_INT < 31 ? true : handler.hasPermission("android.permission.BLUETOOTH_ADVERTISE")));
                } catch (Throwable error) {
                    if (!(error instanceof ApiError)) {
                        // Non-ApiError failures are encoded as simple class name, toString and a
                        // cause-plus-stack-trace string.
                        result = CollectionsKt.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error)});
                    } else {
                        ApiError apiError = (ApiError) error;
                        result = CollectionsKt.listOf(new Object[]{apiError.code, apiError.message, apiError.details});
                    }
                }
                reply.reply(result);
                return;
            }
            default: {
                // Each early branch below invokes this wrapper once and returns.
                ResultReply callback = new ResultReply(reply, 0);
                PeripheralPlugin plugin = (PeripheralPlugin) this.owner;
                PermissionHandler handler = plugin.permissionHandler;
                if (handler == null) {
                    // Unlike kind 0, a missing handler is an error here.
                    callback.invoke(new ma.g_2(new ma.f_2(ErrorFactory.create(ErrorCode.FAILED, "PermissionHandler is not initialized", null))));
                    return;
                }
                if (Build.VERSION.SDK_INT < 31) {
                    callback.invoke(new ma.g_2(true));
                    return;
                }
                if ((Build.VERSION.SDK_INT < 31 ? true : handler.hasPermission("android.permission.BLUETOOTH_ADVERTISE"))) {
                    callback.invoke(new ma.g_2(true));
                    return;
                }
                Activity activity = handler.activity;
                if (activity == null) {
                    callback.invoke(new ma.g_2(new ma.f_2(ErrorFactory.create(ErrorCode.FAILED, "Activity is not available to request BLUETOOTH_ADVERTISE permission.", null))));
                    return;
                } else if (handler.pendingResult == null) {
                    // The callback is stored before the request starts; while it stays set,
                    // further calls fail with OPERATION_IN_PROGRESS, so only one request is
                    // outstanding.
                    handler.pendingResult = callback;
                    u1.a_2.d(activity, new String[]{"android.permission.BLUETOOTH_ADVERTISE"}, handler.requestCode);
                    return;
                } else {
                    callback.invoke(new ma.g_2(new ma.f_2(ErrorFactory.create(ErrorCode.OPERATION_IN_PROGRESS, "BLUETOOTH_ADVERTISE permission request already in progress", null))));
                    return;
                }
            }
        }
    }

    public PermissionChannelHandler(PeripheralHostApi owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
