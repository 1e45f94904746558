// Runtime-permission helper of the peripheral plug-in: checks a permission and holds the one
// request waiting for the Activity's answer.
package app.ble;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionHandler {
    public final Context context;
    public final int requestCode;
    /**
     * Set only when the given context is itself an Activity; otherwise null.
     */
    public Activity activity;
    /**
     * At most one request waits; it is cleared before being invoked, so a repeated answer finds
     * nothing and returns false.
     */
    public Callback pendingResult;

    public PermissionHandler(Context context, int requestCode) {
        this.context = context;
        this.requestCode = requestCode;
        this.activity = context instanceof Activity ? (Activity) context : null;
    }

    public boolean hasPermission(String permission) {
        // Compares with PERMISSION_GRANTED, so every other state gives false.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    // Delivers the Activity's answer to the waiting request: true when the first permission was
    // granted. False when the code is another request's or nothing waits.
    public boolean onRequestPermissionsResult(int code, int[] grantResults) {
        // Read into a local first, so the check and the invoke use the same callback.
        Callback result = pendingResult;
        if (code != requestCode || result == null) {
            return false;
        }
        pendingResult = null;
        // An empty grantResults counts as denied and only the first entry is read; example:
        // {PERMISSION_GRANTED, PERMISSION_DENIED} gives true.
        result.invoke(new ma.g_2(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED));
        return true;
    }
}
