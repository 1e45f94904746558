// Delivers a state value to its observer (kind 6).
package app.webview;

import app.camera.StateObserver;
import app.state.StateValue;

public final class DispatchTask implements Runnable {
    public final StateObserver observer;
    public final StateValue state;

    /**
     * kind is accepted but not stored, so run always delivers the value.
     */
    public DispatchTask(StateObserver observer, StateValue state, int kind) {
        this.observer = observer;
        this.state = state;
    }

    @Override
    public void run() {
        // Delivers the value captured at construction, not any newer one, on whichever thread runs
        // the task.
        observer.onNewData(state.value);
    }
}
