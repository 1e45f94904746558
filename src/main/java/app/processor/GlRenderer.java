// The GL renderer of the surface and effect processors: init sets it up once, for the given dynamic range.
package app.processor;

import app.checks.Checks;
import app.common.DynamicRangeSpec;

public final class GlRenderer {
    private boolean initialized;

    public synchronized void init(DynamicRangeSpec dynamicRange) {
        Checks.checkState("GlRenderer is already initialized.", !initialized);
        initialized = true;
    }
}
