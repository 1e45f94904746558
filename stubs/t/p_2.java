// Stand-in for a capture-callback wrapper: a is the camera2 callback it forwards to.
package t;

import android.hardware.camera2.CameraCaptureSession;

public final class p_2 {
    public final CameraCaptureSession.CaptureCallback a;

    public p_2(CameraCaptureSession.CaptureCallback callback) {
        this.a = callback;
    }
}
