// The placeholder delegate of holders that have nothing to work on.
package app.util;

public final class Empty {
    public static final Empty INSTANCE = new Empty();

    /**
     * The private constructor makes INSTANCE the only instance, so callers can compare delegates
     * by identity.
     */
    private Empty() {
    }
}
