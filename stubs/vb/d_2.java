// Stand-in for the printing plug-in's end-of-raster message (kind 0): sends the error, or null on
// success, to Dart.
package vb;

public final class d_2 implements Runnable {
    private final f_2 job;
    private final String error;

    public d_2(f_2 job, String error, int kind) {
        this.job = job;
        this.error = error;
    }

    @Override
    public void run() {
        job.b.invokeMethod("onPageRasterEnd", error, null);
    }
}
