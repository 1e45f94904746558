// Deep equality for value classes: arrays, lists and maps compare by content.
package app.common;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class DeepEquality {
    private DeepEquality() {
    }

    /**
     * Recursive: list elements and map values go back through this method, so arrays nested in
     * lists or maps also compare by content.
     */
    public static boolean deepEquals(Object first, Object second) {
        if (first == second) {
            return true;
        }
        if (first == null || second == null) {
            return false;
        }
        if (first.getClass().isArray() && second.getClass().isArray()) {
            // Wrapping each in a one-element Object[] lets Arrays.deepEquals handle primitive
            // arrays too; an int[] and a long[] with the same numbers stay unequal.
            return Arrays.deepEquals(new Object[]{first}, new Object[]{second});
        }
        // The list classes need not match: an ArrayList [1, 2] equals a LinkedList [1, 2].
        if (first instanceof List && second instanceof List) {
            List<?> a = (List<?>) first;
            List<?> b = (List<?>) second;
            if (a.size() != b.size()) {
                return false;
            }
            // The sizes already match, so other.next() never runs out.
            Iterator<?> other = b.iterator();
            for (Object element : a) {
                if (!deepEquals(element, other.next())) {
                    return false;
                }
            }
            return true;
        }
        if (first instanceof Map && second instanceof Map) {
            Map<?, ?> a = (Map<?, ?>) first;
            Map<?, ?> b = (Map<?, ?>) second;
            if (a.size() != b.size()) {
                return false;
            }
            for (Map.Entry<?, ?> entry : a.entrySet()) {
                // containsKey tells a missing key from one mapped to null, so {a=null} and
                // {b=null} differ.
                if (!b.containsKey(entry.getKey()) || !deepEquals(entry.getValue(), b.get(entry.getKey()))) {
                    return false;
                }
            }
            return true;
        }
        // Anything else uses first.equals, so a list never equals an array.
        return first.equals(second);
    }

    /**
     * Mirrors deepEquals, so values it calls equal get equal hashes.
     */
    public static int deepHash(Object value) {
        if (value == null) {
            return 0;
        }
        if (value.getClass().isArray()) {
            return Arrays.deepHashCode(new Object[]{value});
        }
        if (value instanceof List) {
            // The List.hashCode formula applied recursively: [1, 2] gives 31 * (31 * 1 + 1) + 2 =
            // 994.
            int hash = 1;
            for (Object element : (List<?>) value) {
                hash = 31 * hash + deepHash(element);
            }
            return hash;
        }
        if (value instanceof Map) {
            // Summing makes the result independent of entry order; {"a"=1} gives 97 ^ 1 = 96.
            int hash = 0;
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                hash += deepHash(entry.getKey()) ^ deepHash(entry.getValue());
            }
            return hash;
        }
        // Values of any other kind use their own hashCode.
        return Objects.hashCode(value);
    }
}
