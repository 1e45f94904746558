// The surface processor: renders camera frames with its GL renderer until it is released.
package app.processor;

public class SurfaceProcessor {
    public final GlRenderer renderer = new GlRenderer();
    public volatile boolean released;
}
