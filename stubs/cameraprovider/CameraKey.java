// Stand-in for the key of a camera the provider has bound: its camera id.
package cameraprovider;

public final class CameraKey {
    public final String cameraId;

    public CameraKey(String cameraId) {
        this.cameraId = cameraId;
    }
}
