// Stand-in for the Kotlin runtime's string-template helper: prefix, value, suffix.
package t;

public final class j0_2 {
    private j0_2() {
    }

    public static String d(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }
}
