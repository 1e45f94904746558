/*
 * Robolectric tests that build small runnable and function objects by kind number and check the
 * side effects each kind must have. The areas covered are default values and lookup tables,
 * reading a system property into sets of bits, encoder size resolution, callback removal, one-time
 * teardown, observer bookkeeping, registries and surface processors. The shared list seen collects
 * what the Rec listener and the lambdas record, and most tests compare it at the end with an exact
 * expected sequence. The helpers ar, cr, tr and get build one object per call and run it at once
 * on the test thread. open adds a fake camera and idles the main looper until the camera has
 * opened.
 */
package app.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Size;
import androidx.camera.core.internal.compat.quirk.BackportedFixQuirk;
import app.adapter.Completer;
import app.camera.CameraController;
import app.camera.CameraDescriptor;
import app.camera.CameraRegistry;
import app.camera.MainThreadObserverRegistry;
import app.camera.ObserverRegistry;
import app.camera.ResultDelivery;
import app.capture.CaptureSession;
import app.common.DynamicRangeSpec;
import app.common.SurfaceRequestInfo;
import app.processor.ProcessorOutput;
import app.processor.SurfaceProcessor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.util.ReflectionHelpers;

import kotlin.LazyKt;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    /**
     * Tests assert the exact sequence in seen, so an extra or reordered entry fails them.
     */
    List<Object> seen = new ArrayList<>();
    CameraManager cm = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);

    /**
     * One object stands in for many callback types. Each callback that matters appends to seen: a
     * result, an error code, or a marker string such as "released", "closed" or "processed".
     */
    class Rec implements y9.p_2, z9.g_2, ResultDelivery.Listener, f1.r0_2,
            i0.x1, i0.q1_2, camerastate.StateController, capture.OutputProcessor, e5.b0_2, i0.n1_2, e1.i_2 {
        public void success(Object r) { seen.add(r); }
        public void error(String code, String m, Object d) { seen.add(code); }
        public void notImplemented() {}
        public void a() { seen.add("released"); }
        public void error(String code, String m) {}
        public void onSuccess(List r) { seen.add(r); }
        public void onError(Throwable e) { seen.add(e); }
        public void a(Object value) { seen.add(value); }
        public void b(SurfaceRequestInfo r) { seen.add(r); }
        public void close() { seen.add("closed"); }
        public void process() { seen.add("processed"); }
    }

    /**
     * Registers a camera with default characteristics, opens it with a main-looper handler, then
     * idles the looper so onOpened runs before this returns. The device is taken back off the end
     * of seen, so nothing else may be added to seen in between.
     */
    CameraDevice open(String id) throws Exception {
        shadowOf(cm).addCamera(id, ShadowCameraCharacteristics.newCameraCharacteristics());
        cm.openCamera(id, new CameraDevice.StateCallback() {
            public void onOpened(CameraDevice d) { seen.add(d); }
            public void onDisconnected(CameraDevice d) {}
            public void onError(CameraDevice d, int e) {}
        }, new Handler(Looper.getMainLooper()));
        ShadowLooper.idleMainLooper();
        return (CameraDevice) seen.remove(seen.size() - 1);
    }

    /**
     * Takes the completer of a new request built from nulls, so every call gives a fresh,
     * uncompleted completer.
     */
    static Completer completer() {
        return new SurfaceRequestInfo(null, null, null).servicedState;
    }

    static void ar(Object a, Object b, int kind) {
        new ActionRunnable(a, b, kind).run();
    }

    static void cr(Object a, Object b, Object c, int kind) {
        new CallbackRunner(a, b, c, kind).run();
    }

    static void tr(Object target, int kind) {
        new TaskRunner(target, kind).run();
    }

    /**
     * Builds one supplier of the given kind and returns the result of its invoke call.
     */
    static Object get(int kind) {
        return new ConfigSupplier(kind).invoke();
    }

    /**
     * Renders each combination as its entries' two fields joined by a space, with the entries
     * joined by plus, for example "PRIV S1080P_16_9+YUV MAXIMUM_16_9".
     */
    static List<String> shapes(Object combinations) {
        return ((List<o0.r2_2>) combinations).stream().map(c -> c.b.stream().map(s -> s.a + " " + s.b)
                .collect(java.util.stream.Collectors.joining("+"))).toList();
    }

    @Test
    public void tablesAsDescribed() {
        // The expected factory kind for supplier kinds 0 to 12. The value -1 marks kinds 6 and 10,
        // which give plain numbers and are checked on their own below.
        int[] factories = {0, 0, 0, 0, 0, 1, -1, 2, 4, 3, -1, 5, 6};
        for (int k = 0; k < 13; k++) {
            if (factories[k] >= 0) {
                assertEquals(factories[k], ((LazyFactory) get(k)).kind);
            }
        }
        assertTrue((Integer) get(6) >= 65536);
        assertEquals(33554432, get(10));
        // Kind 19 depends on the device brand, so the brand is changed between the two checks. It
        // stays changed for the rest of this test only.
        assertEquals(false, get(19));
        ShadowBuild.setBrand("google");
        assertEquals(true, get(19));
        assertTrue(get(21) instanceof y.s1_2);
        // The key order is part of the assertion, so the table must keep its insertion order.
        Map<DynamicRangeSpec, l1.f_2> tables = (Map) l1.d_2.g.getValue();
        assertEquals(List.of(DynamicRangeSpec.SDR, DynamicRangeSpec.HLG_10_BIT, DynamicRangeSpec.HDR10_10_BIT, DynamicRangeSpec.HDR10_PLUS_10_BIT,
                DynamicRangeSpec.DOLBY_VISION_8_BIT, DynamicRangeSpec.DOLBY_VISION_10_BIT), new ArrayList<>(tables.keySet()));
        Map sdr = tables.get(DynamicRangeSpec.SDR).a;
        assertEquals(List.of(0, 1), new ArrayList<>(sdr.keySet()));
        // The audio sets are compared with Set.of, so their order inside each set does not matter.
        assertEquals(Set.of("audio/mp4a-latm", "audio/3gpp", "audio/amr-wb"), ((Map) sdr.get(0)).get("video/avc"));
        assertEquals(Set.of("audio/vorbis", "audio/opus"), ((Map) sdr.get(1)).get("video/x-vnd.on2.vp8"));
        assertEquals(Set.of(l1.d_2.f), ((Map) tables.get(DynamicRangeSpec.DOLBY_VISION_10_BIT).a.get(0)).keySet());
        // Only the first four of the twenty combinations are pinned by value; the rest are covered
        // only by the count.
        List<String> all = shapes(t.c0_2.a.getValue());
        assertEquals(List.of("PRIV S1080P_16_9", "PRIV S720P_16_9", "PRIV S1080P_16_9+PRIV MAXIMUM_16_9",
                "PRIV S1080P_16_9+YUV MAXIMUM_16_9"), all.subList(0, 4));
        assertEquals(20, all.size());
        assertEquals(List.of("PRIV S1080P_16_9+PRIV S1080P_16_9", "PRIV S1080P_16_9+PRIV S1440P_16_9",
                "PRIV S1080P_16_9+PRIV UHD", "PRIV S1080P_16_9+YUV S1080P_16_9+PRIV S1080P_16_9"), shapes(get(17)));
    }

    @Test
    public void backportedFixBits() {
        String key = "ro.build.backported_fixes.alias_bitset.long_list";
        ShadowSystemProperties.override(key, "5,x,3");
        // With the property set to "5,x,3", this value must be the set {0, 2}. It is read only
        // once, before the overrides below.
        assertEquals(Set.of(0, 2), ((v1.b_2) BackportedFixQuirk.a.getValue()).a.getValue());
        // Each case overrides the property and then expects a different string from kind 20, so
        // kind 20 must read the property again on every call. Empty, non-numeric and 0 inputs all
        // give [].
        for (String[] c : new String[][]{{"", "[]"}, {"x", "[]"}, {"0", "[]"}, {"0,1", "[64]"}, {"1,2", "[0, 65]"}}) {
            ShadowSystemProperties.override(key, c[0]);
            assertEquals(c[1], get(20).toString());
        }
    }

    /**
     * Puts the given sizes into a stream map under format 34, then resolves the mime type and
     * dynamic ranges through DeferredResult kind 7.
     */
    static f1.p_2 resolve(String mime, Set ranges, Size... sizes) {
        var b = StreamConfigurationMapBuilder.newBuilder();
        for (Size s : sizes) {
            b.addOutputSize(34, s);
        }
        return (f1.p_2) new DeferredResult(new m1.d0_2(), new f1.q_2(mime, new o0.f0_2(ranges, b.build())), 7).invoke();
    }

    @Test
    public void resolverPicksFirstAcceptedSizes() {
        var format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, "video/hevc");
        var level = new CodecProfileLevel();
        level.profile = CodecProfileLevel.HEVCProfileMain;
        level.level = CodecProfileLevel.HEVCMainTierLevel41;
        // Registers one HEVC encoder, Main profile at Main tier level 4.1, so video/hevc is the
        // only mime type that can resolve.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("enc").setIsEncoder(true).setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format)
                        .setProfileLevels(new CodecProfileLevel[]{level}).setColorFormats(new int[1]).build()).build());
        Set sdr = Set.of(DynamicRangeSpec.SDR, DynamicRangeSpec.DOLBY_VISION_8_BIT);
        // The sizes are listed in a fixed order. From these four, the result keeps only 1920x1080
        // and 960x720, under two different keys.
        Size[] sizes = {new Size(3840, 2160), new Size(1440, 1080), new Size(1920, 1080), new Size(960, 720)};
        var r = resolve("video/hevc", sdr, sizes);
        // Of SDR and 8-bit Dolby Vision, only SDR is kept.
        assertEquals(Set.of(DynamicRangeSpec.SDR), r.a);
        assertEquals(Map.of(f1.f_2.c, sizes[2], f1.f_2.b, sizes[3]), r.b);
        // An unknown mime type, no ranges, only Dolby Vision, or only the 3840x2160 size each give
        // an empty set and an empty map.
        for (var c : new Object[][]{{"video/x-none", sdr, sizes}, {"video/hevc", Set.of(), sizes},
                {"video/hevc", Set.of(DynamicRangeSpec.DOLBY_VISION_8_BIT), sizes}, {"video/hevc", sdr, new Size[]{sizes[0]}}}) {
            r = resolve((String) c[0], (Set) c[1], (Size[]) c[2]);
            assertTrue(r.a.isEmpty() && r.b.isEmpty());
        }
    }

    @Test
    public void callbacksRemoved() {
        var listeners = new c0.m3_2();
        c0.c_2 listener = new c0.c_2() {};
        listeners.a.add(listener);
        // Kind 3 removes the given listener from the collection it was added to.
        new DeferredResult(listeners, listener, 3).invoke();
        assertTrue(listeners.a.isEmpty());
        c0.n0_2 a = new c0.n0_2(), kept = new c0.n0_2();
        c0.d1_2 b = new c0.d1_2(), c = new c0.d1_2();
        for (var cb : List.of(a, b, c, kept)) {
            // Four callbacks are registered. Kinds 4, 5 and 6 must each unregister their own
            // callback, directly or through a wrapper, leaving only kept.
            cm.registerAvailabilityCallback(cb, null);
        }
        new DeferredResult(cm, a, 4).invoke();
        new DeferredResult(new c0.f1_2(cm), b, 5).invoke();
        new DeferredResult(cm, c, 6).invoke();
        // The registered callbacks are read through reflection because the shadow keeps them in a
        // private static field.
        assertEquals(Set.of(kept), ReflectionHelpers.getStaticField(ShadowCameraManager.class, "registeredCallbacks"));
        // Kind 9 applies the selector's function to the id list, which here keeps only the second
        // id.
        var selector = new t.o0_2(cameras -> cameras.subList(1, 2));
        assertEquals(List.of("1"), new DeferredResult(selector, List.of("0", "1"), 9).invoke());
    }

    @Test
    public void teardownRunsOnce() throws Exception {
        var cache = new t.d_2();
        // Every part starts out non-idle: e is 2, s is set, the job is live, the device is open,
        // and the executor and thread are running. The assertions after teardown expect each of
        // them reset.
        cache.e = 2;
        var flow = new t.f0_2();
        flow.s.set(true);
        var job = new FutureTask<>(() -> 1);
        flow.t = new lb.w1_2(job);
        var device = open("0");
        var graph = LazyKt.lazy(() -> new b0.a0_2(new b0.a0_2.Graph(() -> new g0.h_2(device))));
        // The lazy graph is forced now so that teardown has a built graph to act on; the test
        // later expects its d to be true.
        graph.getValue();
        var executor = new i0.r(Executors.newSingleThreadExecutor());
        var thread = new HandlerThread("pipe");
        thread.start();
        var owner = new i0.a0_2(new m1.c_2(cache, flow, graph), executor, thread);
        var done = completer();
        // Kind 15 tears every part down and completes done with null.
        ar(owner, done, 15);
        // The join has a timeout, so a thread that never quits fails the assertion below instead
        // of hanging the test.
        thread.join(5000);
        assertTrue(cache.e == 0 && job.isCancelled() && flow.t == null && executor.m.isShutdown() && !thread.isAlive());
        assertTrue(((b0.a0_2) graph.getValue()).d);
        assertNull(done.future.get());
        // A second run after teardown must leave the new value 3 untouched and still complete its
        // completer. Teardown therefore happens only once, and later callers are not left waiting.
        cache.e = 3;
        done = completer();
        ar(owner, done, 15);
        assertTrue(cache.e == 3 && done.future.isDone());
    }

    @Test
    public void itemsAndObservers() {
        var item = new c9.g_2(() -> seen.add("changed"));
        // Kind 1 runs the before action while f is still null, which is why the first entry of
        // seen reads "before null".
        ar(item, new c9.f_2(null, () -> seen.add("before " + item.f), "k"), 1);
        var manager = new c9.i_2();
        manager.p.add(new c9.g_2(() -> seen.add("other")));
        manager.q.add(item);
        manager.r.put("k", item);
        // Kind 2 moves the item into p and leaves q and r empty.
        ar(manager, item, 2);
        assertTrue(manager.p.contains(item) && manager.q.isEmpty() && manager.r.isEmpty());
        // The order is asserted: the before action, then two change calls, then the other item's
        // callback.
        assertEquals(List.of("before null", "changed", "changed", "other"), seen);
        seen.clear();
        var rec = new Rec();
        var observable = new o0.o1_2();
        observable.p.add(rec);
        ar(rec, observable, 14);
        ar(rec, observable, 17);
        var source = new o0.i2_2(observable);
        source.e.add(rec);
        ar(rec, source, 12);
        // Kinds 14, 17 and 12 must leave rec in neither the observable's list nor the source's
        // list.
        assertTrue(observable.p.isEmpty() && source.e.isEmpty());
        var items = new ArrayList<>(List.of(1));
        ar(new f9.b_2(rec), items, 13);
        ar(rec, null, 16);
        ar(rec, rec, 16);
        var request = new SurfaceRequestInfo(null, null, null);
        ar(rec, request, 18);
        var ok = new t0.b_2(() -> rec);
        var failed = new t0.b_2(() -> { throw new Exception(); });
        // Both tasks run before kind 7 reads them, so their outcomes are already settled.
        ok.run();
        failed.run();
        // Kind 7 passes the ok task's value, rec, to success, and reports the failed task's code,
        // ExecutionException, through error.
        ar(ok, new MethodResultCallback(rec), 7);
        ar(failed, new MethodResultCallback(rec), 7);
        // This list fixes the order in which each call above reports, so adding a call that
        // touches rec changes the expectation.
        assertEquals(List.of(rec, rec, items, "released", "released", "released", request, rec, "ExecutionException"), seen);
    }

    @Test
    public void scopesAndCapture() {
        var a = new FutureTask<>(() -> 1);
        var b = new FutureTask<>(() -> 1);
        // Kinds 3 and 4 each cancel the job held by their scope owner.
        tr(new pipeintegration.CameraScopeOwner(new lb.w1_2(a)), 3);
        tr(new pipeintegration.UseCaseScopeOwner(new lb.w1_2(b)), 4);
        assertTrue(a.isCancelled() && b.isCancelled());
        // Kind 17 must close and kind 19 must process, in that order.
        tr(new Rec(), 17);
        tr(new Rec(), 19);
        var session = new CaptureSession(null, null) {
            public void submit(capture.CaptureRequestData request) { seen.add(request); }
        };
        session.pendingFuture = a;
        // With a pending future set, kind 18 clears it and submits nothing.
        tr(session, 18);
        assertNull(session.pendingFuture);
        var request = new capture.CaptureRequestData(null, null);
        session.pendingRequest = request;
        // Kind 18 runs twice with one pending request, yet seen gets the request only once, so a
        // pending request is submitted a single time.
        tr(session, 18);
        tr(session, 18);
        assertEquals(List.of("closed", "processed", request), seen);
    }

    static Object f(int kind, Object arg) {
        return new SwitchFunction(kind).invoke(arg);
    }

    @Test
    public void switchFunctions() {
        // Kind 9 ignores its argument and returns the provider singleton.
        assertSame(cameraprovider.ProviderHolder.INSTANCE, f(9, null));
        // Kinds 10 to 14 return null on both success and failure. Only the five failures log, one
        // per kind, under the registrar tag.
        for (int k = 10; k <= 14; k++) {
            assertNull(f(k, new ma.g_2(1)));
            assertNull(f(k, new ma.g_2(new ma.f_2(new Exception()))));
        }
        assertEquals(5, ShadowLog.getLogsForTag("PigeonProxyApiRegistrar").size());
        concurrency.StackFrame frame = new concurrency.StackFrame() {};
        // Kind 19 passes a stack frame through unchanged and maps any other object to null.
        assertSame(frame, f(19, frame));
        assertNull(f(19, new coroutines.Suspension() {}));
        assertEquals("out", f(20, new capture.OutputHolder("out")));
        assertEquals(true, f(22, new camerapipe.PipeResult() {}));
        assertSame(Unit.INSTANCE, f(25, new camerapipe.PipeEvent() {}));
        // Kind 25 returns Unit for any event but uses its argument, so null throws.
        assertThrows(NullPointerException.class, () -> f(25, null));
    }

    @Test
    public void surfaceUpdateCancelled() throws Exception {
        var source = new ObserverRegistry.Source();
        var registry = new MainThreadObserverRegistry(source);
        Object listener = new app.recorder.SurfaceUpdateListener() {};
        source.observers.add(listener);
        registry.pendingObservers.add(listener);
        var cancelled = new AtomicBoolean();
        // The same runner runs twice. Off the main thread it must throw and leave the flag unset;
        // on the test thread, which Robolectric runs as the main thread, it succeeds.
        var cancel = new CallbackRunner(cancelled, registry, listener, 3);
        var off = new FutureTask<>(cancel, null);
        new Thread(off).start();
        // FutureTask wraps the runner's exception in ExecutionException.
        assertThrows(ExecutionException.class, off::get);
        assertFalse(cancelled.get());
        cancel.run();
        // The successful run sets the flag and removes the listener from both the source's list
        // and the pending list.
        assertTrue(cancelled.get() && source.observers.isEmpty() && registry.pendingObservers.isEmpty());
    }

    @Test
    public void registryAndProcessors() throws Exception {
        var error = new Exception();
        var delivery = new ResultDelivery(new Rec());
        // Kind 12 delivers the error when one is given and otherwise delivers the list, so seen
        // starts with error, then List.of(1).
        cr(error, delivery, List.of(1), 12);
        cr(null, delivery, List.of(1), 12);
        var state = new androidx.lifecycle.c0_2();
        androidx.lifecycle.d0_2 observer = new androidx.lifecycle.d0_2() {};
        state.a.add(observer);
        // Kind 13 finds the descriptor with id 1 and removes the observer from its state;
        // descriptor 0 has no state.
        cr(new ArrayList<>(List.of(new CameraDescriptor("0", null), new CameraDescriptor("1", state))), observer, "1", 13);
        assertTrue(state.a.isEmpty());
        var handle = new app.device.CameraHandle(open("5"));
        var registry = new CameraRegistry();
        var controller = new CameraController();
        var session = new CaptureSession(null, null);
        // Kinds 17 and 18 register the controller and the session under the handle's camera id, 5.
        new CallbackRunner(registry, null, handle, controller, 17).run();
        new CallbackRunner(registry, null, handle, session, 18).run();
        assertTrue(registry.controllers.get("5") == controller && registry.sessions.get("5") == session);
        var hdr = DynamicRangeSpec.HLG_10_BIT;
        var surface = new SurfaceProcessor();
        var effect = new app.effect.EffectProcessor();
        var first = completer();
        var second = completer();
        var third = completer();
        // Each processor accepts one HLG request, so the first two completers finish with null. A
        // second request to the same surface processor fails its completer.
        new CallbackRunner(surface, hdr, first).run();
        new CallbackRunner(effect, hdr, second).run();
        new CallbackRunner(surface, hdr, third).run();
        assertNull(first.future.get());
        assertNull(second.future.get());
        assertThrows(ExecutionException.class, third.future::get);
        // With released set, kind 20 runs the released action. Kind 23 on the effect processor,
        // which is not released, runs the live one.
        surface.released = true;
        Runnable released = () -> seen.add("released"), live = () -> seen.add("live");
        cr(surface, released, live, 20);
        cr(effect, released, live, 23);
        assertEquals(List.of(error, List.of(1), "released", "live"), seen);
        var output = new ProcessorOutput();
        // Kind 21 puts the entry's key and value into the output's surfaces map.
        cr(new app.messaging.MessageChannel(), output, Map.entry("config", "surface"), 21);
        assertEquals(Map.of("config", "surface"), output.surfaces);
    }
}
