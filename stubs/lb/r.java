// Stand-in for a completable deferred: R completes it with a value, e0 with a failure, s cancels
// it; e gives the value.
package lb;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;

public final class r extends CompletableFuture<Object> implements h0_2 {
    public boolean R(Object value) {
        return complete(value);
    }

    public boolean e0(Throwable failure) {
        return completeExceptionally(failure);
    }

    public boolean s(CancellationException cancellation) {
        return completeExceptionally(cancellation);
    }

    @Override
    public Object e() {
        return join();
    }
}
