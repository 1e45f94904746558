// Stand-in for the Kotlin runtime's array-to-list helper.
package na;

import java.util.Arrays;
import java.util.List;

public final class h_2 {
    private h_2() {
    }

    public static List h(Object[] elements) {
        return Arrays.asList(elements);
    }
}
