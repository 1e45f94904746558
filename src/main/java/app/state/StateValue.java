// A snapshot of an observable state's value.
package app.state;

public final class StateValue {
    /**
     * Final, so the snapshot's reference never changes after it is built.
     */
    public final Object value;

    public StateValue(Object value) {
        this.value = value;
    }
}
