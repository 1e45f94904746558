// Stand-in for the opened camera device of the camera pipe: b closes it.
package g0;

import android.hardware.camera2.CameraDevice;

public final class h_2 {
    public final CameraDevice a;

    public h_2(CameraDevice device) {
        this.a = device;
    }

    public void b() {
        a.close();
    }
}
