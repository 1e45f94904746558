// Stand-in for the state precondition: i throws IllegalStateException when its argument is false.
package t5;

public final class e0_2 {
    public static void i(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }
}
