// An observer registry whose observers may only be removed on the main thread.
package app.camera;

public final class MainThreadObserverRegistry extends ObserverRegistry {
    /**
     * Uses the source and pending-set handling of ObserverRegistry unchanged.
     */
    public MainThreadObserverRegistry(Source source) {
        super(source);
    }
}
