// Stand-in for an observed source: the observable b and the observers e waiting to be added to it.
package o0;

import java.util.LinkedHashSet;
import java.util.Set;

public class h2_2 {
    public final o1_2 b;
    public final Set<f1.r0_2> e = new LinkedHashSet<>();

    public h2_2(o1_2 observable) {
        this.b = observable;
    }
}
