// A descriptor write that waits for its GATT status.
package app.ble;

public final class PendingDescriptorWrite {
    /**
     * A ResultReply, so the write's outcome goes straight back as the host-API reply.
     */
    public final ResultReply callback;

    public PendingDescriptorWrite(ResultReply callback) {
        this.callback = callback;
    }
}
