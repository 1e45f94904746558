// The camera provider's controller: its CameraX instance and provider, the bound cameras, and the
// futures of init and shutdown.
package app.camera;

import app.camerax.CameraXController;
import app.future.ListenableResult;
import cameraprovider.BoundCamera;
import cameraprovider.CameraKey;
import cameraprovider.CameraRepository;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class CameraController {
    /**
     * Separate from repository.lock, which unbindAll takes instead.
     */
    public final Object lock = new Object();
    public final CameraRepository repository = new CameraRepository();
    public final ArrayList<Object> cameraInfos = new ArrayList<>();
    /**
     * Plain HashMap with no locking of its own.
     */
    public final HashMap<Object, Object> cameraStates = new HashMap<>();
    // The cameras to release on shutdown; null releases every known camera.
    public Set<CameraKey> releaseKeys;
    /**
     * Null until configure sets it together with cameraX.
     */
    public Object provider;
    public CameraXController cameraX;
    /**
     * Both futures start null and are assigned from outside this class.
     */
    public ListenableResult<?> initializeFuture;
    public ListenableResult<?> shutdownFuture;

    /**
     * Overwrites both fields without taking any lock, so a later call replaces the earlier
     * provider and cameraX.
     */
    public void configure(Object provider, CameraXController cameraX) {
        this.provider = provider;
        this.cameraX = cameraX;
    }

    /**
     * Clears the use cases of each bound camera but keeps the cameras themselves in the
     * repository.
     */
    public void unbindAll() {
        // Takes the repository's own lock, so the iteration does not race code that changes the
        // map under that lock.
        synchronized (repository.lock) {
            for (BoundCamera camera : repository.cameras.values()) {
                camera.useCases.clear();
            }
        }
    }
}
