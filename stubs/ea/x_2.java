// Stand-in for the web-view plug-in's instance manager: holds host instances under identifiers and,
// every releaseInterval ms, reports collected ones to Dart.
package ea;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import webview.InstanceReference;

public final class x_2 {
    public final Map<Object, Long> identifiers = new WeakHashMap<>();
    public final Map<Long, InstanceReference> weakInstances = new HashMap<>();
    public final Map<Long, Object> strongInstances = new HashMap<>();
    public final Map<InstanceReference, Long> weakReferenceIds = new HashMap<>();
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final app.ble.TaskRunner releaseTask = new app.ble.TaskRunner(this, 26);
    public final listeners.FinalizationListener finalizationListener;
    public final long releaseInterval;
    public boolean listenerStopped;

    public x_2(listeners.FinalizationListener finalizationListener, long releaseInterval) {
        this.finalizationListener = finalizationListener;
        this.releaseInterval = releaseInterval;
        handler.postDelayed(releaseTask, releaseInterval);
    }

    public boolean d(Object instance) {
        return identifiers.containsKey(instance);
    }

    // Holds the instance strongly and weakly under the identifier; once collected, its reference
    // reaches referenceQueue.
    public void add(Object instance, long identifier) {
        InstanceReference reference = new InstanceReference(instance, referenceQueue);
        identifiers.put(instance, identifier);
        weakInstances.put(identifier, reference);
        weakReferenceIds.put(reference, identifier);
        strongInstances.put(identifier, instance);
    }

    // Drops every instance.
    public void releaseAll() {
        identifiers.clear();
        weakInstances.clear();
        strongInstances.clear();
        weakReferenceIds.clear();
    }
}
