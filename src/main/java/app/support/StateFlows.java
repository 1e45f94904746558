// Builds state holders.
package app.support;

import app.state.StateMachine;

public final class StateFlows {
    /**
     * Returns a new holder on every call; nothing is shared or cached.
     */
    public static StateMachine stateOf(Object initial) {
        return new StateMachine(initial);
    }
}
