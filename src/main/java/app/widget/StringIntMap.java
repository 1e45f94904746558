// A map from names to int ids, starting empty with the given capacity.
package app.widget;

import java.util.HashMap;

public final class StringIntMap extends HashMap<String, Integer> {
    public StringIntMap(int capacity) {
        // capacity is only an initial size hint; the map grows past it as entries are added.
        super(capacity);
    }
}
