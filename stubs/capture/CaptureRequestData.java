// Stand-in for a queued capture request: the camera2 request a and its callback b.
package capture;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

public final class CaptureRequestData {
    public final CaptureRequest a;
    public final CameraCaptureSession.CaptureCallback b;

    public CaptureRequestData(CaptureRequest request, CameraCaptureSession.CaptureCallback callback) {
        this.a = request;
        this.b = callback;
    }
}
