// Receives the outcome of a future: its value, or the failure.
package app.futures;

public interface Callback {
    void onSuccess(Object value);

    void onFailure(Throwable error);
}
