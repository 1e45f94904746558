// Stand-in for the holder of the camera service: n is the CameraManager.
package c0;

import android.hardware.camera2.CameraManager;

public final class f1_2 {
    public final CameraManager n;

    public f1_2(CameraManager manager) {
        this.n = manager;
    }
}
