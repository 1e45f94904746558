// Stand-in for the Kotlin runtime's map helpers (mapOf, toMap, mapCapacity).
package na;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class u_2 {
    private u_2() {
    }

    // The hash-table capacity that holds the expected size without a rehash.
    public static int b(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        return expectedSize < (1 << 30) ? (int) (expectedSize / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }

    public static Map c(ma.e_2... pairs) {
        Map map = new HashMap<>(b(pairs.length));
        for (ma.e_2 pair : pairs) {
            map.put(pair.a, pair.b);
        }
        return map;
    }

    public static Map d(ma.e_2... pairs) {
        Map map = new LinkedHashMap<>(b(pairs.length));
        for (ma.e_2 pair : pairs) {
            map.put(pair.a, pair.b);
        }
        return map;
    }

    public static Map f(Iterable pairs) {
        Map map = new LinkedHashMap<>();
        for (Object pair : pairs) {
            map.put(((ma.e_2) pair).a, ((ma.e_2) pair).b);
        }
        return map;
    }
}
