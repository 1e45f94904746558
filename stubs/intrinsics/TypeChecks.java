// Stand-in for the Kotlin runtime's checked cast to a mutable map.
package intrinsics;

import java.util.Map;

public final class TypeChecks {
    private TypeChecks() {
    }

    public static Map asMutableMap(Object value) {
        if (value != null && !(value instanceof Map)) {
            throw new ClassCastException(value.getClass().getName() + " cannot be cast to a mutable map");
        }
        return (Map) value;
    }
}
