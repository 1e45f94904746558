// Stand-in for the GL renderer of the surface and effect processors: init only marks it set up,
// once.
package app.processor;

import app.checks.Checks;
import app.common.DynamicRangeSpec;

public final class GlRenderer {
    /**
     * The flag is set once and never cleared, so init succeeds only once per renderer.
     */
    private boolean initialized;

    /**
     * The method is synchronized, so of two concurrent calls only one can pass the check; any
     * later call fails through Checks.checkState.
     */
    public synchronized void init(DynamicRangeSpec dynamicRange) {
        Checks.checkState("GlRenderer is already initialized.", !initialized);
        initialized = true;
    }
}
