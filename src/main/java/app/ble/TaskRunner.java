/*
 * Implements one Runnable whose work is picked by the kind number given at construction and which
 * acts on the single target object it keeps. run switches on kind and casts target to the type
 * that branch needs, so kind and target must be paired, or the cast throws ClassCastException.
 * Branches report Bluetooth availability, send process pause and stop events, cancel scopes, drain
 * queued work, shut down executors and threads, release cameras, step audio and recording state,
 * report connectivity, drop collected instance references, and close a printer connection. Any
 * throwable leaves run unchanged.
 */
package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.net.ConnectivityManager;
import android.os.HandlerThread;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import app.util.Log2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

public final class TaskRunner implements Runnable {
    /**
     * Selects the branch in run; numbers without their own case, including negatives and values
     * above 28, take the default branch, which calls complete on a results.MethodResult.
     */
    public final int kind;
    public final Object target;

    public TaskRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind 28 and stores only the result as target; the plugin is not kept, because branch
     * 28 reads the connection from a static field.
     */
    public TaskRunner(printer.ThermalPrinterPlugin plugin, y9.p_2 result) {
        this.kind = 28;
        this.target = result;
    }

    /**
     * Fixes kind 21, whose branch only checks that the registry is not null; the flag is not
     * stored.
     */
    public TaskRunner(app.pointer.PointerIconRegistry registry, boolean flag) {
        this.kind = 21;
        this.target = registry;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 0:
                    Function0 callback = (Function0) this.target;
                    // The static BleManager.STATE is read before the callback runs, and the value
                    // is discarded.
                    int pluginState = BleManager.STATE;
                    callback.invoke();
                    return;
                case 1:
                    BleManager manager = (BleManager) this.target;
                    CentralCallback onAvailability = manager.callbacks;
                    // With no callbacks set nothing is reported; with callbacks set but no
                    // bluetoothManager, Intrinsics throws instead of the branch being skipped.
                    if (onAvailability != null) {
                        BluetoothManager bluetoothManager = manager.bluetoothManager;
                        if (bluetoothManager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bluetoothManager");
                            throw null;
                        }
                        BluetoothAdapter adapter = bluetoothManager.getAdapter();
                        AvailabilityState state;
                        // A device without an adapter is reported as UNKNOWN.
                        if (adapter != null) {
                            int adapterState = adapter.getState();
                            ConcurrentHashMap bleRegistry = ConnectionRegistry.entries;
                            switch (adapterState) {
                                case BluetoothAdapter.STATE_OFF:
                                    state = AvailabilityState.POWERED_OFF;
                                    break;
                                // Both transitional states map to RESETTING, so STATE_TURNING_OFF
                                // is reported as RESETTING rather than POWERED_OFF; unrecognized
                                // values become UNKNOWN.
                                case BluetoothAdapter.STATE_TURNING_ON:
                                    state = AvailabilityState.RESETTING;
                                    break;
                                case BluetoothAdapter.STATE_ON:
                                    state = AvailabilityState.POWERED_ON;
                                    break;
                                case BluetoothAdapter.STATE_TURNING_OFF:
                                    state = AvailabilityState.RESETTING;
                                    break;
                                default:
                                    state = AvailabilityState.UNKNOWN;
                                    break;
                            }
                            if (state == null) {
                                state = AvailabilityState.UNKNOWN;
                            }
                        } else {
                            state = AvailabilityState.UNKNOWN;
                        }
                        // SwitchFunction kind 4 only reads PairingHandler.pairingState and returns
                        // Unit; it is handed with the channel name to ChannelReplyHandler.
                        SwitchFunction function = new SwitchFunction(4);
                        state.getClass();
                        String suffix = onAvailability.channelSuffix;
                        // The suffix is added with a dot only when it is non-empty: suffix "a"
                        // gives the base name followed by ".a", while an empty suffix leaves the
                        // base name.
                        String channelName = "dev.flutter.pigeon.universal_ble.UniversalBleCallbackChannel.onAvailabilityChanged"
                                .concat(suffix.length() > 0 ? ".".concat(suffix) : "");
                        // The state goes out as a one-element list, sent through an a1.a_2 built
                        // from the callbacks' messenger, the channel name and CentralCallback's
                        // codec.
                        new a1.a_2(onAvailability.messenger, channelName,
                                (z9.l_2) CentralCallback.codec.getValue(), null)
                                .send(CollectionsKt.listOf(state), new ChannelReplyHandler(function, channelName, 1));
                    }
                    return;
                case 2:
                    androidx.lifecycle.ProcessLifecycleOwner owner = (androidx.lifecycle.ProcessLifecycleOwner) this.target;
                    androidx.lifecycle.LifecycleRegistry lifecycleRegistry = owner.registry;
                    // ON_PAUSE is sent only when resumedCounter is zero; ON_STOP needs
                    // startedCounter at zero and pauseSent already set, here or on an earlier run,
                    // so this path never sends a stop before a pause has been marked.
                    if (owner.resumedCounter == 0) {
                        owner.pauseSent = true;
                        lifecycleRegistry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
                    }
                    if (owner.startedCounter == 0 && owner.pauseSent) {
                        lifecycleRegistry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
                        owner.stopSent = true;
                        return;
                    }
                    return;
                case 3:
                    concurrency.Scopes.cancel(((pipeintegration.CameraScopeOwner) this.target).scope);
                    return;
                case 4:
                    concurrency.Scopes.cancel(((pipeintegration.UseCaseScopeOwner) this.target).scope);
                    return;
                case 5:
                    tasks.TaskQueue taskQueue = (tasks.TaskQueue) this.target;
                    ArrayList pendingTasks = taskQueue.pending;
                    // Tasks run in queue order and each is removed only after its action returns,
                    // so one that throws stays at the head; the loop stops as soon as
                    // activeOperation becomes non-null, leaving the rest queued.
                    while (!pendingTasks.isEmpty() && taskQueue.activeOperation == null) {
                        ((queue.QueuedTask) pendingTasks.get(0)).action.run();
                        pendingTasks.remove(0);
                    }
                    return;
                case 6:
                    deferred.DeferredRunner runner = (deferred.DeferredRunner) this.target;
                    Runnable pendingAction = runner.pending;
                    // The pending action is cleared only after it returns; if it throws, it stays
                    // set.
                    if (pendingAction != null) {
                        pendingAction.run();
                        runner.pending = null;
                        return;
                    }
                    return;
                case 7:
                    deferred.DeferredHost.runDeferred((deferred.DeferredHost) this.target);
                    return;
                case 8:
                    ArrayList executors = (ArrayList) this.target;
                    // All executors are told to stop before any is awaited, so they wind down
                    // together and each wait is capped at one second.
                    Iterator it = executors.iterator();
                    while (it.hasNext()) {
                        ((ExecutorService) it.next()).shutdownNow();
                    }
                    Iterator it2 = executors.iterator();
                    while (it2.hasNext()) {
                        ((ExecutorService) it2.next()).awaitTermination(1L, TimeUnit.SECONDS);
                    }
                    return;
                case 9:
                    HandlerThread handlerThread = (HandlerThread) this.target;
                    // quit ends the thread's looper and join waits at most 1000 ms; a thread still
                    // alive after that is not waited for further.
                    handlerThread.quit();
                    handlerThread.join(1000L);
                    return;
                case 10:
                    ExecutorService exec = (ExecutorService) this.target;
                    exec.shutdownNow();
                    exec.awaitTermination(1L, TimeUnit.SECONDS);
                    return;
                case 11:
                    app.camera.CameraController cameraController = (app.camera.CameraController) this.target;
                    // Nothing is released before a provider has been set.
                    if (cameraController.provider != null) {
                        cameraController.unbindAll();
                        cameraprovider.CameraRepository repository = cameraController.repository;
                        repository.getClass();
                        Set keysToRelease = cameraController.releaseKeys;
                        Object lock = repository.lock;
                        synchronized (lock) {
                            // Without explicit keys, every known camera is released.
                            Iterator it3 = (keysToRelease == null ? repository.cameras.keySet() : keysToRelease).iterator();
                            while (it3.hasNext()) {
                                cameraprovider.CameraKey key = (cameraprovider.CameraKey) it3.next();
                                // Explicit keys may name cameras the repository no longer holds;
                                // those are skipped.
                                if (repository.cameras.containsKey(key)) {
                                    repository.release((cameraprovider.BoundCamera) repository.cameras.get(key));
                                }
                            }
                            return;
                        }
                    }
                    return;
                case 12:
                    ((ea.x_2) this.target).releaseAll();
                    return;
                case 13:
                    app.pointer.PointerIconRegistry registry = (app.pointer.PointerIconRegistry) this.target;
                    app.recorder.SurfaceRequestHandler stopState = (app.recorder.SurfaceRequestHandler) registry.payload;
                    // A cancelled handler does not retry. Otherwise the retry count is logged and
                    // a CallbackRunner of kind 2 carrying the same surface and media specs is
                    // attached to the recorder's pending future, to run on the recorder's
                    // executor.
                    if (!stopState.cancelled) {
                        Log2.debug("Recorder", "Retry setupVideo #" + stopState.retryCount);
                        app.common.SurfaceRequestInfo rec = stopState.surfaceSpec;
                        app.camera.TimebaseInfo mediaSpec = stopState.mediaSpec;
                        app.recorder.VideoRecorder finalVideoRecording = stopState.recorder;
                        finalVideoRecording.getPendingFuture().addListener(
                                new CallbackRunner(stopState, rec, mediaSpec, 2), finalVideoRecording.executor);
                        return;
                    }
                    return;
                case 14:
                    ((video.VideoOutput) this.target).finish();
                    return;
                case 15:
                    ((app.adapter.Completer) ((resources.Releasable) this.target).completer).set(null);
                    return;
                case 16:
                    connectivity.ConnectivityReceiver receiver = (connectivity.ConnectivityReceiver) this.target;
                    z9.g_2 sink = receiver.eventSink;
                    ConnectivityManager connectivityManager = (ConnectivityManager) receiver.checker.delegate;
                    sink.success(app.core.DelegatingHolder.describeTransports(connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork())));
                    return;
                case 17:
                    camerastate.StateController controller = (camerastate.StateController) this.target;
                    concurrency.Scopes.runBlocking(new pipeintegration.SuspendBlock(controller, null, 10));
                    return;
                case 18:
                    app.capture.CaptureSession session = (app.capture.CaptureSession) this.target;
                    // Holding the session lock, the pending future is cleared, and any held
                    // request is removed before it is submitted, so this path submits each held
                    // request at most once.
                    synchronized (session.lock) {
                        session.pendingFuture = null;
                        capture.CaptureRequestData pendingRequest = session.pendingRequest;
                        if (pendingRequest != null) {
                            session.pendingRequest = null;
                            session.submit(pendingRequest);
                        }
                    }
                    return;
                case 19:
                    ((capture.OutputProcessor) this.target).process();
                    return;
                case 20:
                    app.audio.AudioSource source = (app.audio.AudioSource) this.target;
                    // Branches on the ordinal: ordinal 1 returns the source to CONFIGURED and
                    // stops reading, ordinal 2 only logs a warning, and any other ordinal does
                    // nothing.
                    int ordinal = source.state.ordinal();
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            Log2.warn("AudioSource", "AudioSource is released. Calling stop() is a no-op.");
                        }
                    } else {
                        source.setState(audio.AudioState.CONFIGURED);
                        source.stopReading();
                    }
                    return;
                case 21:
                    ((app.pointer.PointerIconRegistry) this.target).getClass();
                    return;
                case 22:
                    app.audio.AudioSource input = ((video.AudioHolder) this.target).audioInput;
                    // pendingStop is set in every state, but applyPending runs only when the
                    // source is STARTED; in other states the flag simply stays set.
                    input.pendingStop = true;
                    if (input.state == audio.AudioState.STARTED) {
                        input.applyPending();
                        return;
                    }
                    return;
                case 23:
                    ((io.flutter.plugin.platform.s_2) this.target).e(false);
                    return;
                case 24:
                    ((refresh.Refresher) this.target).refresh();
                    return;
                case 25:
                    ((refresh.PendingUpdate) this.target).scheduled = false;
                    return;
                case 26:
                    ea.x_2 instanceManager = (ea.x_2) this.target;
                    // Once listenerStopped is set, this branch neither drains the queue nor posts
                    // releaseTask again.
                    if (!instanceManager.listenerStopped) {
                        // Drains collected references and tells the host side to drop them.
                        while (true) {
                            webview.InstanceReference reference = (webview.InstanceReference) instanceManager.referenceQueue.poll();
                            if (reference == null) {
                                break;
                            }
                            Long identifier = (Long) TypeIntrinsics.asMutableMap(instanceManager.weakReferenceIds).remove(reference);
                            // A reference with no recorded identifier is skipped; a known
                            // identifier is removed from both the strong and weak instance maps
                            // before the removal is sent.
                            if (identifier != null) {
                                instanceManager.strongInstances.remove(identifier);
                                instanceManager.weakInstances.remove(identifier);
                                listeners.FinalizationListener listener = (listeners.FinalizationListener) instanceManager.finalizationListener;
                                long identifierValue = identifier;
                                webview.InstanceManagerApi api = (webview.InstanceManagerApi) listener.api;
                                // ReferenceReleaser kind 2 carries the identifier and is passed to
                                // WebViewReplyHandler kind 21 as the reply callback.
                                ReferenceReleaser removedCallback = new ReferenceReleaser(identifierValue, 2);
                                new a1.a_2(api.messenger,
                                        "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference",
                                        (z9.l_2) webview.InstanceManagerApi.codec.getValue(), null)
                                        .send(CollectionsKt.listOf(identifier), new app.webview.WebViewReplyHandler(removedCallback, 21));
                            }
                        }
                        // After the queue is empty, releaseTask is posted again after
                        // releaseInterval, so the drain repeats until listenerStopped is set.
                        instanceManager.handler.postDelayed((TaskRunner) instanceManager.releaseTask, instanceManager.releaseInterval);
                        return;
                    }
                    return;
                case 27:
                    ((work.ScheduledTask) this.target).execute();
                    return;
                case 28:
                    y9.p_2 result = (y9.p_2) this.target;
                    try {
                        printer.ConnectedThread connection = printer.ThermalPrinterPlugin.connection;
                        // With no connection stored, this read throws NullPointerException, which
                        // the outer catch reports as disconnection_error.
                        OutputStream outputStream = connection.outputStream;
                        // The closes run in order, and each runs even when one before it throws.
                        // An IOException is only printed, and the connection is still cleared
                        // and success reported.
                        try {
                            try {
                                outputStream.flush();
                                outputStream.close();
                            } finally {
                                try {
                                    connection.inputStream.close();
                                } finally {
                                    connection.socket.close();
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        printer.ThermalPrinterPlugin.connection = null;
                        result.success(Boolean.TRUE);
                    } catch (Exception e2) {
                        Log.e("BThermalPrinterPlugin", e2.getMessage(), e2);
                        // Any other exception, such as a RuntimeException from a close, is logged
                        // and reported as disconnection_error with its message and text, and the
                        // static connection then keeps its value.
                        result.error("disconnection_error", e2.getMessage(), printer.ThermalPrinterPlugin.exceptionToString(e2));
                    }
                    return;
                default:
                    ((results.MethodResult) this.target).complete();
                    return;
            }
        } catch (Throwable thrown) {
            // Because the throwable is rethrown unchanged, checked exceptions from
            // awaitTermination or join leave run even though Runnable declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
