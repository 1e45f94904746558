// A step of the camera controller's shutdown (kind 10), run on the camera executor: forgets the
// released cameras.
package app.session;

import app.camera.CameraController;

public final class DelayedAction implements Runnable {
    public final CameraController controller;

    /**
     * kind is accepted but never stored, so every instance behaves the same way.
     */
    public DelayedAction(CameraController controller, int kind) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // The repository lock is held so that code holding the same lock never sees the cameras
        // collection while it is being cleared.
        synchronized (controller.repository.lock) {
            controller.repository.cameras.clear();
        }
    }
}
