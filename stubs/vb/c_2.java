// Stand-in for the printing plug-in's page delivery: sends one rendered page (pixels, width,
// height) to Dart.
package vb;

import java.nio.ByteBuffer;
import java.util.Map;

public final class c_2 implements Runnable {
    private final f_2 job;
    private final ByteBuffer pixels;
    private final int width;
    private final int height;

    public c_2(f_2 job, ByteBuffer pixels, int width, int height) {
        this.job = job;
        this.pixels = pixels;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        job.b.invokeMethod("onPageRasterized", Map.of("image", pixels.array(), "width", width, "height", height), null);
    }
}
