// A future whose completion can be observed: listeners run on their executor once it is done.
package app.future;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableResult<V> extends Future<V> {
    void addListener(Runnable listener, Executor executor);
}
