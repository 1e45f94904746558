// Stand-in for the block that starts a request on its processor again.
package y;

public final class x1 implements Runnable {
    private final z1_2 processor;
    private final k2_2 request;
    private final v1_2 callback;

    public x1(z1_2 processor, k2_2 request, v1_2 callback, Object continuation) {
        this.processor = processor;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        processor.a(request, callback);
    }
}
