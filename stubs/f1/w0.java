// Stand-in for a video output: r_2 is the value it currently holds, J sends that value on to its
// sink.
package f1;

import java.util.function.Consumer;

public final class w0 {
    public final Consumer<Object> sink;
    public Object r_2;

    public w0(Consumer<Object> sink) {
        this.sink = sink;
    }

    public void J() {
        sink.accept(r_2);
    }
}
