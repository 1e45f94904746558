// Stand-in for the activity-result registry: request codes to keys, launched keys, callbacks by
// key, parked parsed and raw results.
package d;

import android.content.Intent;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class k_2 {
    public final Map<Integer, String> a = new HashMap<>();
    public final ArrayList<String> d = new ArrayList<>();
    public final Map<String, f.b_2> e = new HashMap<>();
    public final Map<String, Object> f = new HashMap<>();
    public final Map<String, Object> g = new HashMap<>();

    // Delivers (resultCode, data) to the key's callback if that key was launched; otherwise parks
    // it in g.
    public void a(int requestCode, int resultCode, Intent data) {
        String key = a.get(requestCode);
        if (key == null) {
            return;
        }
        f.b_2 entry = e.get(key);
        Pair<Integer, Intent> result = Pair.create(resultCode, data);
        if (entry != null && entry.a != null && d.remove(key)) {
            entry.a.b(result);
        } else {
            f.remove(key);
            g.put(key, result);
        }
    }
}
