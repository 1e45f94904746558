// Stand-in for a camera availability callback.
package c0;

import android.hardware.camera2.CameraManager;

public class n0_2 extends CameraManager.AvailabilityCallback {
}
