// A future without a resolver that its holder completes directly, e.g. a completer's cancellation
// future.
package app.adapter;

public final class ResolvableResult extends CompleterFuture {
    public ResolvableResult() {
        // With no completer, cancel only finishes this future and skips the completer
        // notification.
        super(null);
    }
}
