// A characteristic write that waits for its GATT status.
package app.ble;

public final class PendingCharacteristicWrite {
    /**
     * A ResultReply, so the write's Result is sent straight back as the host-API reply.
     */
    public final ResultReply callback;

    public PendingCharacteristicWrite(ResultReply callback) {
        this.callback = callback;
    }
}
