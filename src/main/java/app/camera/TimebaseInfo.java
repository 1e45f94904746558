// The clock that the camera's frame timestamps use.
package app.camera;

public enum TimebaseInfo {
    /**
     * UPTIME has ordinal 0 and REALTIME ordinal 1.
     */
    UPTIME, REALTIME
}
