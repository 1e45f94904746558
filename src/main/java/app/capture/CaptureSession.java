// The capture session of the camera pipe: holds at most one queued request under lock and submits
// it to the camera2 session.
package app.capture;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.os.Handler;
import java.util.concurrent.Future;

public class CaptureSession {
    public final Object lock = new Object();
    public final CameraCaptureSession session;
    public final Handler handler;
    public Future pendingFuture;
    /**
     * Null when nothing is queued; holds one request at most, read and written under lock together
     * with pendingFuture.
     */
    public capture.CaptureRequestData pendingRequest;

    public CaptureSession(CameraCaptureSession session, Handler handler) {
        this.session = session;
        this.handler = handler;
    }

    /**
     * Passes the request's a and b straight to the camera2 session with this object's handler; it
     * takes no lock and leaves the pending fields alone.
     */
    public void submit(capture.CaptureRequestData request) throws CameraAccessException {
        // A CameraAccessException from capture is not caught and goes to the caller.
        session.capture(request.a, request.b, handler);
    }
}
