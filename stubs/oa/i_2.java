// Stand-in for the Kotlin runtime's set builder: a set of the added elements, kept in l.
package oa;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class i_2 extends AbstractSet<Object> {
    public static final Set m = Collections.emptySet();
    public final f_2 l;

    public i_2(int capacity) {
        this.l = new f_2(capacity);
    }

    public void add(int element) {
        l.put(element);
    }

    @Override
    public boolean add(Object element) {
        return l.put(element);
    }

    @Override
    public Iterator<Object> iterator() {
        return Collections.unmodifiableSet(l.map.keySet()).iterator();
    }

    @Override
    public int size() {
        return l.t;
    }
}
