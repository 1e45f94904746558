// Stand-in for the Kotlin runtime's empty list.
package na;

import java.util.Collections;
import java.util.List;

public final class r {
    public static final List l = Collections.emptyList();

    private r() {
    }
}
