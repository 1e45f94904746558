// Stand-in for the Kotlin runtime's null-safe equals and hashCode.
package i0;

import java.util.Objects;

public final class d_2 {
    private d_2() {
    }

    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static int b(Object value) {
        return value == null ? 0 : value.hashCode();
    }
}
