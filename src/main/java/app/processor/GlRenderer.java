// Stand-in for the GL renderer of the surface and effect processors: init sets it up once, for one dynamic range.
package app.processor;

import app.checks.Checks;
import app.common.DynamicRangeSpec;

public final class GlRenderer {
    public boolean initialized;
    public DynamicRangeSpec dynamicRange;

    public synchronized void init(DynamicRangeSpec dynamicRange) {
        Checks.checkState("GlRenderer is already initialized.", !initialized);
        this.dynamicRange = dynamicRange;
        initialized = true;
    }
}
