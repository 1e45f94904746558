// Stand-in for the runtime's reporting helpers: an unexpected branch, a failure, an unknown state.
package k6;

import android.util.Log;

public final class l_2 {
    private l_2() {
    }

    public static void j() {
        Log.w("Runtime", "Unexpected enum value");
    }

    public static void q(Throwable failure) {
        Log.e("Runtime", "Failure", failure);
    }

    public static void t(Object state, String message) {
        Log.w("Runtime", message + state);
    }
}
