// Stand-in for the Kotlin runtime's list builder: a list that takes elements until it is built.
package oa;

import java.util.ArrayList;

public final class c_2 extends ArrayList<Object> {
    public boolean built;

    public c_2(int capacity) {
        super(capacity);
    }

    @Override
    public boolean add(Object element) {
        if (built) {
            throw new UnsupportedOperationException("The list is built");
        }
        return super.add(element);
    }

    public int c() {
        return size();
    }
}
