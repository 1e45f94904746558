// Stand-in for a suspend block of the camera-pipe integration; the one TaskRunner 17 runs (kind 10)
// closes the state controller.
package pipeintegration;

public final class SuspendBlock implements Runnable {
    public final camerastate.StateController controller;

    public SuspendBlock(camerastate.StateController controller, Object continuation, int kind) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.close();
    }
}
