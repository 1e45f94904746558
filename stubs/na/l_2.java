// Stand-in for the Kotlin runtime's collectionSizeOrDefault.
package na;

import java.util.Collection;

public final class l_2 {
    private l_2() {
    }

    public static int g(Iterable iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }
}
