// Stand-in for the Flutter engine's binary messenger: carries each message to the handler
// registered on its channel name and the handler's reply back; with no handler the reply is null.
package z9;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class f_2 {
    private final Map<String, BiConsumer<ByteBuffer, Consumer<ByteBuffer>>> handlers = new ConcurrentHashMap<>();

    public void setMessageHandler(String channel, BiConsumer<ByteBuffer, Consumer<ByteBuffer>> handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /**
     * Unlike Flutter, where send goes to the Dart side, here it reaches this messenger's own
     * handler, synchronously on the calling thread.
     */
    public void send(String channel, ByteBuffer message, Consumer<ByteBuffer> callback) {
        BiConsumer<ByteBuffer, Consumer<ByteBuffer>> handler = handlers.get(channel);
        Consumer<ByteBuffer> reply = callback != null ? callback : ignored -> { };
        if (handler == null) {
            reply.accept(null);
        } else {
            handler.accept(message, reply);
        }
    }
}
