// Stand-in for an observable state holder (LiveData): a holds its observers, j removes one.
package androidx.lifecycle;

import java.util.LinkedHashSet;
import java.util.Set;

public class c0_2 {
    public final Set<d0_2> a = new LinkedHashSet<>();

    public void j(d0_2 observer) {
        a.remove(observer);
    }
}
