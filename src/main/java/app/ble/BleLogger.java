// The BLE plug-in's logger: writes a line through android.util.Log when level allows it.
package app.ble;

import android.util.Log;

public final class BleLogger {
    /**
     * Shared by every caller; each method writes its line only when the current level's raw value
     * is at least its own level's, so the raw-value order in LogLevel decides what is kept.
     */
    public static LogLevel level = LogLevel.INFO;

    private BleLogger() {
    }

    public static void error(String message) {
        if (level.getRaw() >= LogLevel.ERROR.getRaw()) {
            Log.e("UniversalBlePlugin", message);
        }
    }

    public static void log(String message) {
        if (level.getRaw() >= LogLevel.INFO.getRaw()) {
            Log.i("UniversalBlePlugin", message);
        }
    }
}
