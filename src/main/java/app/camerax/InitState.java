// Initialization states of a CameraX instance; SHUTDOWN is last.
package app.camerax;

public enum InitState {
    /**
     * Ordinals follow the listing, so SHUTDOWN has the highest, 4.
     */
    UNINITIALIZED, INITIALIZING, INITIALIZING_ERROR, INITIALIZED, SHUTDOWN
}
