// Stand-in for the state precondition failure: b throws IllegalStateException with the message.
package ea;

public final class x0_2 {
    public static void b(String message) {
        throw new IllegalStateException(message);
    }
}
