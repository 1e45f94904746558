// Stand-in for an event reporter: L sends an event's message on a channel from the given executor.
package i0;

import java.util.concurrent.Executor;

public final class b1_2 {
    public void L(e0_2 event, Executor executor, a1.a_2 channel) {
        executor.execute(() -> channel.send(event.a, null));
    }
}
