// Stand-in for the media encoder: its log tag, its state, the free input-buffer indexes and the input requests waiting for one; c hands the indexes out in order.
package m1;

import java.util.ArrayDeque;
import java.util.function.IntConsumer;

public final class y_2 {
    public enum State { IDLE, STARTED, PAUSED, STOPPING, STARTING, STARTING_PAUSED, RELEASING, ERROR, RELEASED }

    public final String a;
    public State v = State.IDLE;
    public final ArrayDeque<Integer> k = new ArrayDeque<>();
    public final ArrayDeque<IntConsumer> m = new ArrayDeque<>();

    public y_2(String tag) {
        this.a = tag;
    }

    public void c() {
        while (!k.isEmpty() && !m.isEmpty()) {
            m.poll().accept(k.poll());
        }
    }
}
