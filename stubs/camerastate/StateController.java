// Stand-in for the camera state controller: close shuts the camera state down.
package camerastate;

public interface StateController {
    void close();
}
