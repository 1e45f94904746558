// Stand-in for the AndroidX ActivityCompat permission request: asks the Activity for the runtime
// permissions.
package u1;

import android.app.Activity;

public final class a_2 {
    private a_2() {
    }

    public static void d(Activity activity, String[] permissions, int requestCode) {
        // Null or empty permission names pass straight through in this stub, unlike
        // ActivityCompat, which rejects them with IllegalArgumentException.
        activity.requestPermissions(permissions, requestCode);
    }
}
