/*
 * Function whose behavior depends on kind: kind 0 tests whether a Long lies more than 30000 below
 * the stored value, and the other kinds log an error when a reply holds a failure.
 */
package app.ble;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReferenceReleaser implements Function1 {
    public final int kind;
    public final long timestamp;

    public ReferenceReleaser(long j, int i) {
        this.kind = i;
        this.timestamp = j;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        int i = this.kind;

        switch (i) {
            case 0:
                // Example: a stored 100000 and an argument of 60000 give a gap of 40000, so the
                // result is true; a gap of exactly 30000 gives false.
                return Boolean.valueOf(this.timestamp - ((Long) obj).longValue() > 30000L);
            case 1:
                if (((ma.g_2) obj).l instanceof ma.f_2) {
                    Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: " + this.timestamp);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            default:
                if (((ma.g_2) obj).l instanceof ma.f_2) {
                    Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: " + this.timestamp);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
        }
    }
}
