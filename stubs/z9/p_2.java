// Stand-in for the Flutter engine's method channel: a call goes out as [method, arguments]; an
// answer comes back as [result], as [code, message, details] for an error, or null when not
// implemented.
package z9;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class p_2 {
    private final f_2 messenger;
    private final String name;
    private final l_2 codec = new l_2();

    public p_2(f_2 messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void invokeMethod(String method, Object arguments, y9.p_2 result) {
        messenger.send(name, codec.encode(Arrays.asList(method, arguments)), answer -> {
            if (result == null) {
                return;
            }
            List<?> envelope = (List<?>) codec.decode(answer);
            if (envelope == null) {
                result.notImplemented();
            } else if (envelope.size() == 1) {
                result.success(envelope.get(0));
            } else {
                result.error((String) envelope.get(0), (String) envelope.get(1), envelope.get(2));
            }
        });
    }

    public void setMethodCallHandler(app.channel.MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            // Unlike Flutter's MethodChannel, the arguments are dropped, so only the method name
            // reaches the handler, and an exception the handler throws is not turned into an error
            // reply.
            List<?> call = (List<?>) codec.decode(message);
            handler.onMethodCall(new app.channel.MethodCall((String) call.get(0)), new y9.p_2() {
                @Override
                public void success(Object value) {
                    reply.accept(codec.encode(Collections.singletonList(value)));
                }

                @Override
                public void error(String code, String message, Object details) {
                    reply.accept(codec.encode(Arrays.asList(code, message, details)));
                }

                @Override
                public void notImplemented() {
                    reply.accept(null);
                }
            });
        });
    }
}
