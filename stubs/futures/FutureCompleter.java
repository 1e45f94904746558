// Stand-in for a future completer: set completes the future with a value.
package futures;

import java.util.concurrent.CompletableFuture;

public final class FutureCompleter extends CompletableFuture<Object> {
    public boolean set(Object value) {
        return complete(value);
    }
}
