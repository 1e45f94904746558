// A future that is already failed with the given error, so callbacks added later still get it.
package app.concurrent;

import app.adapter.CompleterFuture;

public final class FailedFuture extends CompleterFuture {
    /**
     * With a null completer nothing else drives this future, and it is failed here at
     * construction, before any listener can be added.
     */
    public FailedFuture(Throwable error, int kind) {
        super(null);
        setException(error);
    }
}
