// Stand-in for the Kotlin runtime's collection helpers (intersect, addAll).
package na;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class j {
    private j() {
    }

    public static Set r(Iterable first, Iterable second) {
        Set result = new LinkedHashSet<>();
        for (Object element : first) {
            result.add(element);
        }
        Set other = new LinkedHashSet<>();
        for (Object element : second) {
            other.add(element);
        }
        result.retainAll(other);
        return result;
    }

    public static void B(Iterable elements, Collection destination) {
        for (Object element : elements) {
            destination.add(element);
        }
    }
}
