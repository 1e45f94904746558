// Stand-in for the Kotlin runtime's lateinit check.
package intrinsics;

public final class Checks {
    private Checks() {
    }

    public static void throwUninitialized(String propertyName) {
        throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
    }
}
