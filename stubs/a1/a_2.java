// Stand-in for the Flutter engine's basic message channel: encodes a message with its codec, sends
// it on its name through the messenger, and decodes the answer for the reply.
package a1;

public final class a_2 {
    private final z9.f_2 messenger;
    private final String name;
    private final z9.l_2 codec;

    /**
     * The task queue is ignored here; Flutter's BasicMessageChannel registers its handler on it.
     */
    public a_2(z9.f_2 messenger, String name, z9.l_2 codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(Object message, y9.r reply) {
        messenger.send(name, codec.encode(message), reply == null ? null : answer -> reply.reply(codec.decode(answer)));
    }

    public void setMessageHandler(z9.b_2 handler) {
        messenger.setMessageHandler(name, handler == null ? null
                : (message, reply) -> handler.onMessage(codec.decode(message), answer -> reply.accept(codec.encode(answer))));
    }
}
