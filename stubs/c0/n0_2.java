// Stand-in for a camera availability callback: a holds the ids of the cameras reported available.
package c0;

import android.hardware.camera2.CameraManager;

import java.util.LinkedHashSet;
import java.util.Set;

public class n0_2 extends CameraManager.AvailabilityCallback {
    public final Set<String> a = new LinkedHashSet<>();

    @Override
    public void onCameraAvailable(String cameraId) {
        a.add(cameraId);
    }

    @Override
    public void onCameraUnavailable(String cameraId) {
        a.remove(cameraId);
    }
}
