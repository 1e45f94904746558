// An encoder state that observers watch, each on its own executor.
package app.encoder;

import app.state.StateValue;
import java.util.HashMap;

public final class ObservableEncoderState {
    public final HashMap observers = new HashMap();
    /**
     * The state is replaced by direct assignment; this class does not notify the observers map
     * when it changes.
     */
    public StateValue currentState;

    public ObservableEncoderState(StateValue initial) {
        currentState = initial;
    }
}
