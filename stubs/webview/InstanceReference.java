// Stand-in for the web-view plug-in's weak reference to a managed instance, enqueued once the
// instance is collected.
package webview;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class InstanceReference extends WeakReference<Object> {
    public InstanceReference(Object instance, ReferenceQueue<Object> queue) {
        super(instance, queue);
    }
}
