// Finishes a CameraX shutdown (kind 12): on its camera executor the scheduler thread is stopped,
// then the completer is set.
package app.completion;

import app.adapter.Completer;
import app.camerax.CameraXController;

import kotlin.jvm.functions.Function1;

public final class Action implements Function1 {
    /**
     * invoke uses target.config as the executor to run on and target.thread as the thread to stop.
     */
    public final CameraXController target;

    public Action(CameraXController target, int kind) {
        this.target = target;
    }

    /**
     * invoke only schedules the shutdown on target.config and returns at once; the string it
     * returns is just a label for the resulting future. The completer is set after quitSafely, so
     * anyone waiting on it sees completion only after the thread has been told to stop.
     */
    @Override
    public Object invoke(Object completer) {
        target.config.execute(() -> {
            target.thread.quitSafely();
            ((Completer) completer).set(null);
        });
        return "CameraX shutdownInternal";
    }
}
