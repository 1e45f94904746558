// Reports a broken internal invariant.
package app.assertions;

public final class Assertions {
    public static void illegalState(String message) {
        // Always throws, so the caller never continues past the call.
        throw new IllegalStateException(message);
    }
}
