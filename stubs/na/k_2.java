// Stand-in for the Kotlin runtime's list helpers (listOf, build).
package na;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class k_2 {
    private k_2() {
    }

    public static List c(Object... elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }

    public static List b(Object element) {
        return Collections.singletonList(element);
    }

    // Finishes a list builder: no element can be added after this.
    public static oa.c_2 a(oa.c_2 builder) {
        builder.built = true;
        return builder;
    }
}
