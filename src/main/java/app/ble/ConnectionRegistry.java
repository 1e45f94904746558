// Connection records of the central plug-in: device id -> whether that device's disconnect has been
// handled.
package app.ble;

import java.util.concurrent.ConcurrentHashMap;

public final class ConnectionRegistry {
    /**
     * Static, so one map is shared by every plug-in instance; being concurrent, threads may read
     * and write it without a lock.
     */
    public static final ConcurrentHashMap<String, Boolean> entries = new ConcurrentHashMap<>();

    private ConnectionRegistry() {
    }

    public static boolean isHandled(String deviceId) {
        // A missing id and a stored false both give false.
        return Boolean.TRUE.equals(entries.get(deviceId));
    }
}
