// An atomic state holder: STATE swaps the state, compareAndSet changes it only from the expected
// one.
package app.state;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class StateMachine {
    /**
     * newUpdater needs a volatile reference field whose name matches the string exactly, or it
     * throws when this class is initialized.
     */
    public static final AtomicReferenceFieldUpdater<StateMachine, Object> STATE =
            AtomicReferenceFieldUpdater.newUpdater(StateMachine.class, Object.class, "state");

    private volatile Object state;

    public StateMachine(Object initial) {
        this.state = initial;
    }

    /**
     * The comparison is by identity, not by equals, so expect must be the very object that is
     * stored. An equal but distinct object fails and leaves the state unchanged.
     */
    public boolean compareAndSet(Object expect, Object update) {
        return STATE.compareAndSet(this, expect, update);
    }
}
