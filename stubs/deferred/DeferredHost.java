// Stand-in for a host that collects deferred work and runs it, in order, when asked.
package deferred;

import java.util.ArrayList;

public final class DeferredHost {
    public final ArrayList<Runnable> deferred = new ArrayList<>();

    public static void runDeferred(DeferredHost host) {
        while (!host.deferred.isEmpty()) {
            host.deferred.remove(0).run();
        }
    }
}
