// Stand-in for the use-case item manager: active items p, inactive items q, pending entries r by
// state key; e updates an item.
package c9;

import java.util.HashMap;
import java.util.HashSet;

public final class i_2 {
    public final HashSet<g_2> p = new HashSet<>();
    public final HashSet<g_2> q = new HashSet<>();
    public final HashMap<Object, g_2> r = new HashMap<>();

    public synchronized void e(g_2 item) {
        item.e.run();
    }
}
