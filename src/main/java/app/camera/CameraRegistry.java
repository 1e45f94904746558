// The controllers and capture sessions attached to each camera, keyed by camera id.
package app.camera;

import app.capture.CaptureSession;
import java.util.HashMap;
import java.util.Map;

public final class CameraRegistry {
    /**
     * Plain HashMaps; the attach methods lock on this registry, so other access needs the same
     * monitor to see consistent maps.
     */
    public final Map<String, CameraController> controllers = new HashMap<>();
    public final Map<String, CaptureSession> sessions = new HashMap<>();

    public synchronized void attachController(String cameraId, CameraController controller) {
        // A second controller for the same id replaces the first.
        controllers.put(cameraId, controller);
    }

    public synchronized void attachSession(String cameraId, CaptureSession session) {
        // A second session for the same id replaces the first.
        sessions.put(cameraId, session);
    }
}
