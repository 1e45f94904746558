// Stand-in for the Kotlin runtime's empty set.
package na;

import java.util.Collections;
import java.util.Set;

public final class t_2 {
    public static final Set l = Collections.emptySet();

    private t_2() {
    }
}
