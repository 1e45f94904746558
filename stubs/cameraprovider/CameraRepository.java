// Stand-in for the provider's bound cameras by key; release unbinds a camera and marks it released.
package cameraprovider;

import java.util.HashMap;

public final class CameraRepository {
    public final Object lock = new Object();
    public final HashMap<CameraKey, BoundCamera> cameras = new HashMap<>();

    public void release(BoundCamera camera) {
        camera.useCases.clear();
        camera.released = true;
    }
}
