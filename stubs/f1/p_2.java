// Stand-in for the resolved qualities: the dynamic ranges a and the size chosen per quality b; both
// empty when nothing resolved.
package f1;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class p_2 {
    public final Set a;
    public final Map b;

    public p_2() {
        this(Collections.emptySet(), Collections.emptyMap());
    }

    public p_2(Set dynamicRanges, Map sizes) {
        this.a = dynamicRanges;
        this.b = sizes;
    }
}
