// Tells an encoder callback that encoding stopped (kind 1).
package app.encoder;

public final class EncoderCallbackTask implements Runnable {
    public final EncoderCallback callback;

    public EncoderCallbackTask(EncoderCallback callback, int kind) {
        this.callback = callback;
    }

    /**
     * run calls onEncodeStop every time it runs and never reports an error.
     */
    @Override
    public void run() {
        callback.onEncodeStop();
    }
}
