// Stand-in for androidx.lifecycle.LifecycleRegistry (an AAR class): a(observer) adds an observer,
// handleLifecycleEvent passes the event to each.
package androidx.lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LifecycleRegistry {
    private final Object owner;
    private final List<s_2> observers = new CopyOnWriteArrayList<>();

    public LifecycleRegistry(Object owner) {
        this.owner = owner;
    }

    /**
     * Unlike androidx, no earlier events are replayed to a new observer.
     */
    public void a(s_2 observer) {
        observers.add(observer);
    }

    public void handleLifecycleEvent(Lifecycle.Event event) {
        for (s_2 observer : observers) {
            observer.a(owner, event);
        }
    }
}
