// Stand-in for the surface processor: holds its GL renderer and a released flag, and renders
// nothing.
package app.processor;

public class SurfaceProcessor {
    public final GlRenderer renderer = new GlRenderer();
    /**
     * The field is volatile, so a write from one thread is seen by reads on others without
     * locking.
     */
    public volatile boolean released;
}
