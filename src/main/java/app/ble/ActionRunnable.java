/*
 * A single Runnable that holds two untyped operands and an integer kind. On run() it casts the
 * operands to the types that kind expects and performs one short action on them: a GATT server
 * reconnect, recorder and audio source state changes, executor handoffs, or handing results and
 * errors to result and event sinks. No state is shared between cases beyond the two operand
 * fields, and each case reads or changes state held by its operands. A caller must pair each kind
 * with operands of exactly the cast types or run() throws ClassCastException, and any kind outside
 * 0 to 28 falls to the default error mapping.
 */
package app.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattServer;
import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.tika.embedder.ExternalEmbedder;

import app.util.Log2;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref;

public final class ActionRunnable implements Runnable {

    /**
     * Chooses the branch in run(); values 0 to 28 each have their own case, and every other value
     * reaches default, which expects an Exception first and a result second.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Takes the operands before kind; all three fields are final, so an instance always performs
     * the same action each time it runs.
     */
    public ActionRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // kind selects which of the merged callbacks runs on first and second
        switch (this.kind) {
            case 0: {
                final BlePeripheral peripheral = (BlePeripheral)this.first;
                final BluetoothDevice device = (BluetoothDevice)this.second;

                // A null gattServer makes this case do nothing instead of throwing.
                final BluetoothGattServer server = peripheral.gattServer;

                if (server != null) {
                    // Passing true as autoConnect asks Android to connect when the device becomes
                    // available, instead of making a single direct attempt.
                    server.connect(device, true);
                }

                break;
            }
            case 1: {
                final c9.g_2 item = (c9.g_2)this.first;
                final c9.f_2 update = (c9.f_2)this.second;
                // update.b runs before update is stored into item.f, and item.e runs only after
                // that, so item.e sees the new value.
                update.b.run();
                item.f = update;
                item.e.run();
                break;

            }
            case 2: {

                final c9.i_2 manager = (c9.i_2)this.first;
                final c9.g_2 item = (c9.g_2)this.second;

                synchronized (manager) {

                    // Copies p before item is added, so the loop below revisits only items that
                    // were already in p; if item was there already it is passed to e twice.
                    final HashSet<c9.g_2> set = new HashSet<c9.g_2>((HashSet<c9.g_2>)manager.p);
                    ((HashSet<c9.g_2>)manager.q).remove(item);
                    ((HashSet<c9.g_2>)manager.p).add(item);
                    final c9.f_2 state = item.f;
                    a8.c_2 holder;
                    // Removes the r entry keyed by item.f.a() unless item.f, its holder a and
                    // holder.m.k() are all present and true; a null a() skips the removal.
                    if (state == null || (holder = state.a) == null || !((c9.e_2)holder.m).k()) {
                        final c9.f_2 current = item.f;
                        if ((current != null ? current.a() : null) != null) {
                            final HashMap pending = (HashMap)manager.r;
                            final c9.f_2 latest = item.f;
                            pending.remove(latest != null ? latest.a() : null);
                        }
                    }

                    // item goes to e first, then each earlier member of p, all while the manager
                    // lock is held.
                    manager.e(item);
                    for (final c9.g_2 other : set) {
                        manager.e(other);
                    }
                }
                break;

            }
            case 3: {
                final d.l_2 owner = (x2.w_2)this.first;
                final d.u_2 request = (d.u_2)this.second;
                // Registers a lambda with owner.l that forwards each source and event to the
                // static l together with request and owner.
                owner.l.a((androidx.lifecycle.s_2)(source, event) -> d.l_2.l(request, owner, source, event));
                break;

            }
            case 4: {
                final Ref.ObjectRef firstHolder = (Ref.ObjectRef)this.first;
                final Ref.ObjectRef secondHolder = (Ref.ObjectRef)this.second;

                // element is read when run() executes, so any value stored into either Ref after
                // construction is the one passed to e, first then second.
                lb.e0_2.e((lb.a0_2)firstHolder.element);
                lb.e0_2.e((lb.a0_2)secondHolder.element);

                break;

            }
            case 5: {

                InputStream input = (InputStream)this.first;
                OutputStream output = (OutputStream)this.second;
                // Hands both streams to ExternalEmbedder.a; closing them is left to that call.
                ExternalEmbedder.a(input, output);
                break;

            }
            case 6: {
                final k0.c_2 selection = (k0.c_2)this.first;
                final i0.m1_2 controller = (i0.m1_2)this.second;

                // A null selection leaves ids empty.
                final Set ids = new HashSet<>();
                if (selection != null) {
                    ids.addAll(selection.a);
                }

                ((f1.d0_2)controller.h).getClass();
                break;

            }
            case 7: {
                final t0.b_2 future = (t0.b_2)this.first;
                final MethodResultCallback callback = (MethodResultCallback)this.second;
                Exception error;
                try {
                    // get() blocks until the future completes. On success j2_2.b gets the value
                    // and the case breaks, so j2_2.a runs only for InterruptedException or
                    // ExecutionException; any other exception, such as a CancellationException
                    // from get(), leaves run().
                    ea.j2_2.b((e1.i_2)future.get(), callback);
                    break;
                }
                catch (InterruptedException ex) {
                    error = ex;
                }
                catch (ExecutionException ex) {
                    error = ex;
                }
                ea.j2_2.a(error, callback);
                break;

            }
            case 8: {

                final app.recorder.VideoRecorder recorder = (app.recorder.VideoRecorder)this.first;
                final f1.y0_2 state = (f1.y0_2)this.second;

                // The new state is stored before the comparison, so the field is updated even when
                // the state repeats.
                final f1.y0_2 previous = recorder.videoSourceState;
                recorder.videoSourceState = state;

                if (previous != state) {

                    Log2.debug("Recorder", "Video source has transitioned to state: " + state);

                    if (state == f1.y0_2.INACTIVE) {

                        // With no pending recording, a setup retry is cancelled once (d guards
                        // repeats), setupRetry is cleared and the encoder session released;
                        // otherwise sourceWentInactive is set and the live recording is finalized
                        // with code 4.
                        if (recorder.pendingRecording == null) {

                            final f1.g0_2 task = recorder.setupRetry;
                            if (task != null) {
                                if (!task.d) {
                                    task.d = true;
                                    final Future pending = task.f;
                                    if (pending != null) {
                                        // cancel(false) lets a retry that is already running
                                        // finish, and clearing task.f means a later cancel finds
                                        // nothing to cancel.
                                        pending.cancel(false);
                                        task.f = null;
                                    }
                                }
                                recorder.setupRetry = null;
                            }
                            recorder.releaseEncoderSession(false);

                        } else {

                            recorder.sourceWentInactive = true;
                            final f1.g_2 recording = recorder.inProgressRecording;
                            // A recording that has already ended is not finalized again.
                            if (recording != null && !recording.ended) {
                                recorder.finalizeRecording(recording, 4, null);
                            }

                        }

                    } else if (state == f1.y0_2.ACTIVE_NON_STREAMING) {

                        final Future startFuture = recorder.startFuture;
                        // stopStartedEncoder(packet) runs only when the cancel succeeded, so a start
                        // future that already completed leaves the packet alone.
                        if (startFuture != null && startFuture.cancel(false)) {
                            final app.encoder.MediaEncoder packet = recorder.videoEncoder;
                            if (packet != null) {
                                app.recorder.VideoRecorder.stopStartedEncoder(packet);
                            }
                        }
                    }

                }
                else {
                    Log2.debug("Recorder", "Video source transitions to the same state: " + state);
                }

                break;

            }
            case 9: {
                final Executor executor = (Executor)this.first;
                Runnable runnable = (Runnable)this.second;

                // Runs runnable on executor; which thread it runs on is up to the executor.
                executor.execute(runnable);
                break;

            }
            case 10: {

                f1.g_2 recording = (f1.g_2)this.first;
                final f1.f1_2 event = (f1.f1_2)this.second;

                // Delivers event to the recording's consumer u on the thread that runs this
                // runnable.
                recording.u.accept(event);

                break;

            }
            case 11: {

                f1.w0 output = (f1.w0)this.first;
                final o0.e1_2 current = (o0.e1_2)this.second;

                // Identity check: J() runs only while current is still output.r_2, so a value that
                // has since been replaced causes nothing to run.
                if (current == output.r_2) {

                    output.J();

                }

                break;

            }
            case 12: {

                f1.r0_2 observer = (f1.r0_2)this.first;
                final o0.h2_2 source = (o0.i2_2)this.second;

                // ArrayList.remove drops only the first matching entry, so an observer that was
                // added twice is left once in this list.
                ArrayList observers = (ArrayList)source.b.p;
                observers.remove(observer);
                source.e.remove(observer);

                break;
            }
            case 13: {

                f9.b_2 listener = (f9.b_2)this.first;
                final ArrayList items = (ArrayList)this.second;

                // Passes the list to listener.m.success exactly as it arrived.
                listener.m.success(items);
                break;

            }
            case 14: {
                e5.b0_2 value = (e5.b0_2)this.first;
                o0.o1_2 observable = (o0.o1_2)this.second;

                // Publishes value through observable.f; case 17 does the same for another value
                // type.
                observable.f(value);
                break;

            }
            case 15: {
                i0.a0_2 cont = (i0.a0_2)this.first;
                app.adapter.Completer completer = (app.adapter.Completer)this.second;

                final m1.c_2 tracker = cont.g;
                // getAndSet(true) lets only the first call tear down the tracker; later calls go
                // straight to the executor and completion steps.
                if (!((AtomicBoolean)tracker.j_2).getAndSet(true)) {

                    final t.d_2 cache = (t.d_2)tracker.e;
                    cache.getClass();
                    // f is cleared outside the lock, while c, e and d are reset together under
                    // cache.b.
                    cache.f = false;
                    synchronized (cache.b) {

                        cache.c = null;
                        cache.e = 0;
                        cache.d.clear();

                    }

                    final t.f0_2 flowSource = (t.f0_2)tracker.f;
                    flowSource.getClass();
                    Log.i("PipePresenceSrc", "Stopping camera ID flow collection.");
                    // compareAndSet(true, false) lets only one caller reach job t, and t is nulled
                    // after b(null) so it is not reached again.
                    if (((AtomicBoolean)flowSource.s).compareAndSet(true, false)) {
                        final lb.p1_2 job = (lb.w1_2)flowSource.t;
                        if (job != null) {
                            job.b(null);
                        }
                        flowSource.t = null;
                    }
                    if (((Lazy)tracker.a).isInitialized()) {

                        // getValue() is reached only when isInitialized() returns true.
                        final b0.a0_2 lazyValue = (b0.a0_2)((Lazy)tracker.a).getValue();

                        synchronized (lazyValue.c) {

                            // A second pass over the same lazy value throws IllegalStateException.
                            // d is set only after b() returns, so if b() throws, d stays false.
                            if (lazyValue.d) {
                                throw new IllegalStateException("Check failed.");
                            }
                            ((g0.h_2)lazyValue.a.e.get()).b();
                            lazyValue.d = true;

                        }
                    }
                }
                // With a non-null f, an i0.r executor is shut down under its lock before f.quit();
                // the isShutdown check skips a repeated shutdown call.
                if (cont.f != null) {
                    final Executor executor = cont.d;
                    if (executor instanceof i0.r) {

                        final i0.r wrapped = (i0.r)executor;
                        final Object lock = wrapped.l;

                        synchronized (lock) {

                            if (!wrapped.m.isShutdown()) {
                                wrapped.m.shutdown();
                            }
                        }

                    }
                    cont.f.quit();
                }
                // completer gets null on every path that reaches here, whether or not the tracker
                // teardown ran.
                completer.set(null);

                break;

            }
            case 16: {
                i0.x1 primary = (i0.x1)this.first;
                i0.x1 secondary = (i0.x1)this.second;

                // secondary may be null and is then skipped; primary must not be null.
                primary.a();
                if (secondary != null) {

                    secondary.a();

                }
                break;
            }
            case 17: {
                i0.n1_2 value = (i0.n1_2)this.first;
                o0.o1_2 observable = (o0.o1_2)this.second;

                observable.f(value);
                break;

            }
            case 18: {
                i0.q1_2 target = (i0.q1_2)this.first;
                app.common.SurfaceRequestInfo request = (app.common.SurfaceRequestInfo)this.second;

                target.b(request);
                break;

            }
            case 19: {
                app.audio.AudioSource source = (app.audio.AudioSource)this.first;
                m1.t_2 target = (m1.t_2)this.second;
                final int ordinal = source.state.ordinal();
                // Ordinals 0 and 1 accept a new target, and only when it differs from bufferProvider; ordinal 2
                // reports a released source; any other ordinal is ignored.
                if (ordinal != 0 && ordinal != 1) {
                    if (ordinal == 2) {
                        ea.x0_2.b("AudioSource is released");
                    }
                }
                else if (source.bufferProvider != target) {
                    source.setBufferProvider(target);
                }
                break;
            }
            case 20: {

                app.audio.AudioSource source = (app.audio.AudioSource)this.first;
                app.adapter.Completer completer = (app.adapter.Completer)this.second;

                try {

                    final int ordinal = source.state.ordinal();
                    if (ordinal == 0 || ordinal == 1) {
                        // Release order: setBufferProvider(null), then the flags, a single m_2 task, stopReading(),
                        // and the RELEASED state last.
                        source.setBufferProvider(null);
                        source.stream.b.getAndSet(true);

                        final i1.o_2 reader = source.reader;

                        if (!reader.b.getAndSet(true)) {
                            reader.d.execute(new i1.m_2(reader, 3));
                        }
                        source.stopReading();
                        source.setState(audio.AudioState.RELEASED);
                    }
                    // A source that is not in state 0 or 1 still completes with null; any
                    // Throwable goes to completer.setException instead.
                    completer.set(null);
                }
                catch (final Throwable error) {
                    completer.setException(error);
                }

                break;
            }
            case 21: {
                app.audio.AudioSource source = (app.audio.AudioSource)this.first;
                r6.f0_2 callback = (r6.f0_2)this.second;

                // Copies the source's current amplitude into the recorder held by callback.n;
                // nothing else changes.
                double amp = source.amplitude;
                ((app.recorder.VideoRecorder)callback.n).audioAmplitude = amp;

                break;
            }
            case 22: {

                r6.f0_2 callback = (r6.f0_2)this.first;
                Throwable exception = (Throwable)this.second;

                callback.getClass();
                Log2.error("Recorder", "Error occurred after audio source started.", exception);

                // Every error is logged, but only i1.f_2 errors reach the consumer in callback.m.
                if (exception instanceof i1.f_2) {

                    ((f1.w_2)callback.m).accept(exception);

                }

                break;

            }
            case 23: {

                io.flutter.plugins.localauth.b_2 authHelper = (io.flutter.plugins.localauth.b_2)this.first;
                q.r prompt = (q.r)this.second;

                prompt.a(authHelper.q);
                break;
            }
            case 24: {

                j6.s_2 holder = (j6.s_2)this.first;
                Object event = this.second;

                z9.g_2 sink = (z9.g_2)holder.m;
                // A null sink drops the event silently; case 25 does the same for errors.
                if (sink != null) {

                    sink.success(event);

                }

                break;

            }
            case 25: {

                j6.s_2 holder = (j6.s_2)this.first;
                String message = (String)this.second;

                z9.g_2 sink = (z9.g_2)holder.m;

                if (sink != null) {

                    // Errors go to the sink with a fixed code and the given message as details.
                    String code = "MOBILE_SCANNER_BARCODE_ERROR";
                    sink.error(code, message);

                }

                break;

            }
            case 26: {
                j9.t_2 scanner = (j9.t_2)this.first;
                List barcodes = (List)this.second;

                y9.p_2 result = scanner.s;
                // s is used once: it is cleared after use, so a second barcode list arriving
                // before a new s is set is dropped.
                if (result != null) {

                    // The map has two keys: name, always "barcode", and data, the list as given.
                    result.success(MapsKt.hashMapOf(new Pair[]{new Pair("name", "barcode"), new Pair("data", barcodes) } ));

                }

                scanner.s = null;
                break;

            }
            case 27: {

                j9.t_2 scanner = (j9.t_2)this.first;
                String exception = (String)this.second;
                y9.p_2 result = scanner.s;
                if (result != null) {

                    String code = "MOBILE_SCANNER_BARCODE_ERROR";
                    result.error(code, exception, null);

                }

                // s is cleared even when it was already null, as in case 26.
                scanner.s = null;

                break;

            }
            case 28: {

                y9.p_2 result = (y9.p_2)this.first;
                k9.d_2 state = (k9.d_2)this.second;
                // Maps state fields to keys: g to textureId, a and b to width and height nested
                // under size, c to naturalDeviceOrientation, e to handlesCropAndRotation, d to
                // sensorOrientation, f to currentTorchState, h to numberOfCameras and i to
                // cameraDirection.
                result.success(MapsKt.hashMapOf(new Pair[]{new Pair("textureId", state.g), new Pair("size", MapsKt.hashMapOf(new Pair[] { new Pair("width", state.a), new Pair("height", state.b) } )), new Pair("naturalDeviceOrientation", state.c), new Pair("handlesCropAndRotation", state.e), new Pair("sensorOrientation", state.d), new Pair("currentTorchState", state.f), new Pair("numberOfCameras", state.h), new Pair("cameraDirection", state.i) } ));

                break;
            }
            default: {
                final Exception error = (Exception)this.first;
                final y9.p_2 result = (y9.p_2)this.second;
                // Types are checked in order, and any unmatched exception, including a null error,
                // gets the generic code.
                if (error instanceof j9.b_2) {
                    result.error("MOBILE_SCANNER_ALREADY_STARTED_ERROR", "The scanner was already started.", null);
                } else if (error instanceof j9.d_2) {
                    result.error("MOBILE_SCANNER_CAMERA_ERROR", "An error occurred when opening the camera.", null);
                } else if (error instanceof j9.w_2) {
                    result.error("MOBILE_SCANNER_NO_CAMERA_ERROR", "No cameras available.", null);
                } else {
                    result.error("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null);
                }
                break;
            }
        }
    }
}
