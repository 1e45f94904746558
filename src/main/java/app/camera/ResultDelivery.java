// Delivers the outcome of a camera request to its listener: the results, or the error.
package app.camera;

import java.util.List;

public final class ResultDelivery {
    public final Listener listener;

    public ResultDelivery(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        /**
         * Takes a raw List, so element types are not checked.
         */
        void onSuccess(List results);

        /**
         * Receives the failure instead of results.
         */
        void onError(Throwable error);
    }
}
