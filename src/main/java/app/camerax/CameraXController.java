// A CameraX instance: its camera executor (config), a scheduler handler on its own thread, its init
// state and shutdown future; live instances are registered by handle.
package app.camerax;

import android.os.Handler;
import android.os.HandlerThread;
import app.executor.OrderedExecutor;
import app.future.ListenableResult;
import app.futures.EmptyFuture;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class CameraXController {
    /**
     * Static and shared by all instances; every access here locks on the map itself.
     */
    public static final HashMap<Object, CameraXController> instances = new HashMap<>();

    public final Object instanceHandle;
    /**
     * The given executor is wrapped in an OrderedExecutor, not used directly.
     */
    public final OrderedExecutor config;
    public final Object initLock = new Object();
    public final HandlerThread thread = new HandlerThread("CameraX-scheduler");
    public final Handler handler;
    public InitState initState = InitState.UNINITIALIZED;
    /**
     * Starts as EmptyFuture.INSTANCE rather than null.
     */
    public ListenableResult<?> shutdownFuture = EmptyFuture.INSTANCE;

    public CameraXController(Object instanceHandle, Executor executor) {
        this.instanceHandle = instanceHandle;
        this.config = new OrderedExecutor(executor);
        // The thread must run before getLooper is called, or the Handler below would have no
        // looper.
        thread.start();
        handler = new Handler(thread.getLooper());
        synchronized (instances) {
            // An equal handle replaces the earlier instance in the map.
            instances.put(instanceHandle, this);
        }
    }

    /**
     * Only drops the map entry; the thread and handler are left as they are.
     */
    public static void release(Object instanceHandle) {
        synchronized (instances) {
            instances.remove(instanceHandle);
        }
    }
}
