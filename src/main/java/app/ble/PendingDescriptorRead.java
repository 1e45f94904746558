// A descriptor read that waits for its value.
package app.ble;

public final class PendingDescriptorRead {
    /**
     * Given the read's Result, holding either the value or a failure.
     */
    public final Callback callback;

    public PendingDescriptorRead(Callback callback) {
        this.callback = callback;
    }
}
