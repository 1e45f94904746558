// Stand-in for the Kotlin runtime's map builder that backs oa.i_2: t counts the keys.
package oa;

import java.util.LinkedHashMap;

public final class f_2 {
    final LinkedHashMap<Object, Object> map;
    public int t;
    private boolean built;

    f_2(int capacity) {
        this.map = new LinkedHashMap<>(capacity);
    }

    boolean put(Object key) {
        if (built) {
            throw new UnsupportedOperationException("The set is built");
        }
        boolean added = map.put(key, Boolean.TRUE) == null;
        t = map.size();
        return added;
    }

    public void b() {
        built = true;
    }
}
