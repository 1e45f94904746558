// Camera ids: idOf gives the id of the camera a handle is open on.
package app.ids;

import app.device.CameraHandle;

public final class CameraIds {
    public static String idOf(CameraHandle handle) {
        // The result is the camera2 device id string that CameraDevice.getId returns.
        return handle.device.getId();
    }
}
