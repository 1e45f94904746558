// Stand-in for a quality-resolution request: the video mime type b and the camera info c.
package f1;

public final class q_2 {
    public final String b;
    public final o0.f0_2 c;

    public q_2(String mimeType, o0.f0_2 cameraInfo) {
        this.b = mimeType;
        this.c = cameraInfo;
    }
}
