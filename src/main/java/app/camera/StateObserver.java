// Observes a state and receives each new value.
package app.camera;

public interface StateObserver {
    /**
     * The value arrives as an untyped Object, so implementations cast it as needed.
     */
    void onNewData(Object value);
}
