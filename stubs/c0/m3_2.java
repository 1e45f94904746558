// Stand-in for the registry of camera-state listeners: a holds them, f removes one.
package c0;

import java.util.LinkedHashSet;
import java.util.Set;

public final class m3_2 {
    public final Set<c_2> a = new LinkedHashSet<>();

    public void f(c_2 listener) {
        a.remove(listener);
    }
}
