// A camera known to the plug-in: its id and the observable state it publishes (may be null).
package app.camera;

import androidx.lifecycle.c0_2;

public final class CameraDescriptor {
    /**
     * Fixed at construction; the class has no setter.
     */
    private final String cameraId;
    private final c0_2 stateData;

    public CameraDescriptor(String cameraId, c0_2 stateData) {
        this.cameraId = cameraId;
        this.stateData = stateData;
    }

    public String getCameraId() {
        return cameraId;
    }

    /**
     * Returns the stored reference as is, which may be null, so check before observing it.
     */
    public c0_2 getStateData() {
        return stateData;
    }
}
