// A handle to an opened camera2 device.
package app.device;

import android.hardware.camera2.CameraDevice;

public final class CameraHandle {
    public final CameraDevice device;

    public CameraHandle(CameraDevice device) {
        this.device = device;
    }
}
