// A future that is already done with null.
package app.futures;

import app.adapter.CompleterFuture;

public final class EmptyFuture extends CompleterFuture {
    /**
     * One shared instance, already completed with null when the class loads.
     */
    public static final EmptyFuture INSTANCE = new EmptyFuture();

    private EmptyFuture() {
        super(null);
        set(null);
    }
}
