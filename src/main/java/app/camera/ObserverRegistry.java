// Observers of a camera source: the live list of the source and the observers still waiting to join
// it.
package app.camera;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class ObserverRegistry {
    public final Source source;
    /**
     * A LinkedHashSet keeps insertion order and holds each observer once, so adding the same one
     * twice changes nothing.
     */
    public final Set<Object> pendingObservers = new LinkedHashSet<>();

    public ObserverRegistry(Source source) {
        this.source = source;
    }

    // The observed source; observers holds the observers it notifies.
    public static final class Source {
        /**
         * An ArrayList keeps order and allows duplicates, unlike pendingObservers.
         */
        public final ArrayList<Object> observers = new ArrayList<>();
    }
}
