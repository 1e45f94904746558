// Stand-in for a suspend block of the camera-pipe integration; kind 10 closes the state controller.
package pipeintegration;

public final class SuspendBlock implements Runnable {
    public final camerastate.StateController controller;
    public final Object continuation;
    public final int kind;

    public SuspendBlock(camerastate.StateController controller, Object continuation, int kind) {
        this.controller = controller;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public void run() {
        controller.close();
    }
}
