// Completes the future it is attached to with a value or a failure; tag describes it.
package app.adapter;

public final class Completer {
    /**
     * Completed with null by CompleterFuture.cancel once the attached future has been cancelled.
     */
    public ResolvableResult cancellationFuture;
    public CompleterFuture future;
    public Object tag;

    /**
     * future must be attached first; once it is done, both set and setException return false and
     * change nothing.
     */
    public boolean set(Object value) {
        return future.set(value);
    }

    public boolean setException(Throwable error) {
        return future.setException(error);
    }
}
