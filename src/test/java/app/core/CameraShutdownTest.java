/*
 * Covers how a camera controller shuts down in each CameraX init state, whether shutdown can run
 * off the main thread, how completers turn results into values by kind, and how the end of a
 * recording is reported. The controller helper builds a controller with one bound camera, a
 * CameraX controller on a direct executor and a chosen init state. The shutdown helper then starts
 * shutdown by reporting a failure. Robolectric's main looper must be idled for any main-thread
 * work to run.
 */
package app.core;

import static app.camerax.InitState.INITIALIZED;
import static app.camerax.InitState.INITIALIZING;
import static app.camerax.InitState.SHUTDOWN;
import static app.camerax.InitState.UNINITIALIZED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.adapter.Completer;
import app.adapter.CompleterFuture;
import app.camera.CameraController;
import app.camerax.CameraXController;
import app.camerax.EncodedData;
import app.camerax.InitState;
import app.camerax.RecoverableException;
import app.futures.EmptyFuture;
import app.recorder.VideoRecorder;
import cameraprovider.BoundCamera;
import cameraprovider.CameraKey;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CameraShutdownTest {
    final BoundCamera camera = new BoundCamera();

    CameraController controller(InitState state) {
        var c = new CameraController();
        c.repository.cameras.put(new CameraKey(), camera);
        // Runnable::run executes submitted work on the calling thread, so its effects are visible
        // as soon as the call returns.
        var x = new CameraXController(new Object(), Runnable::run);
        x.initState = state;
        c.configure(new Object(), x);
        c.cameraInfos.add("0");
        c.initializeFuture = EmptyFuture.INSTANCE;
        return c;
    }

    static void shutdown(CameraController c) {
        // Shutdown is triggered by reporting a failure to a holder built with 11 around the
        // controller.
        new DelegatingHolder(c, 11).onFailure(new Exception());
    }

    static Object done(CompleterFuture f) throws Exception {
        assertTrue(f.isDone());
        return f.get();
    }

    static CompleterFuture future() {
        Completer c = new Completer();
        // Completer and future are linked both ways, so a holder given the completer can complete
        // this future.
        return c.future = new CompleterFuture(c);
    }

    @Test
    public void shutdownInEachInitState() {
        var c = controller(INITIALIZED);
        var x = c.cameraX;
        // In the initialized case the camera is released and the repository emptied. CameraX is
        // unregistered and shares its shutdown future with the controller, and the controller's
        // fields are cleared.
        shutdown(c);
        assertTrue(camera.released && c.repository.cameras.isEmpty());
        assertTrue(x.initState == SHUTDOWN && !CameraXController.instances.containsKey(x.instanceHandle));
        assertTrue(c.shutdownFuture.isDone() && c.shutdownFuture == x.shutdownFuture);
        assertTrue(c.initializeFuture == null && c.cameraInfos.isEmpty() && c.provider == null && c.cameraX == null);
        // Reattaching the same CameraX instance and shutting down again reuses its existing
        // shutdown future instead of making a new one.
        c.configure(new Object(), x);
        shutdown(c);
        assertSame(x.shutdownFuture, c.shutdownFuture);
        // With the stored future cleared, shutdown falls back to EmptyFuture.INSTANCE.
        c.shutdownFuture = null;
        shutdown(c);
        assertSame(EmptyFuture.INSTANCE, c.shutdownFuture);
        c = controller(UNINITIALIZED);
        x = c.cameraX;
        shutdown(c);
        // An uninitialized CameraX still moves to SHUTDOWN but stays registered, and no real
        // future is produced.
        assertTrue(x.initState == SHUTDOWN && CameraXController.instances.containsKey(x.instanceHandle));
        assertSame(EmptyFuture.INSTANCE, c.shutdownFuture);
        c.configure(new Object(), x);
        shutdown(c);
        assertSame(EmptyFuture.INSTANCE, c.shutdownFuture);
        // Shutting down while initialization is in progress is rejected.
        assertThrows(IllegalStateException.class, () -> shutdown(controller(INITIALIZING)));
    }

    @Test
    public void shutdownOffMainThread() throws Exception {
        var c = controller(UNINITIALIZED);
        var t = new Thread(() -> shutdown(c));
        t.start();
        // The loop keeps idling the main looper every 5 ms until the worker ends, so any work the
        // shutdown posts to the main thread can run.
        while (t.isAlive()) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        assertTrue(camera.released && c.cameraX == null);
    }

    @Test
    public void completersByKind() throws Exception {
        CompleterFuture f = future(), failed = future();
        new DelegatingHolder(f.completer, 21).onSuccess(5);
        // The Integer 5 comes back as the Long 5, so code 21 widens the value.
        assertEquals(5L, done(f));
        EncodedData data = new EncodedData() { };
        new DelegatingHolder((f = future()).completer, 19).onSuccess(data);
        assertSame(data, done(f));
        new DelegatingHolder((f = future()).completer, 18).onFailure(new RecoverableException(""));
        // A RecoverableException under code 18 completes the future normally with null instead of
        // failing it.
        assertNull(done(f));
        Exception error = new RecoverableException("");
        new DelegatingHolder(failed.completer, 20).onFailure(error);
        // Under code 20 the same kind of exception fails the future, and get wraps it in an
        // ExecutionException.
        assertSame(error, assertThrows(ExecutionException.class, () -> done(failed)).getCause());
    }

    @Test
    public void encodingsEnd() {
        List<Object> got = new ArrayList<>();
        var rec = new VideoRecorder(null, Runnable::run, null, null);
        var end = new DelegatingHolder(rec, 24);
        // error and errorCode stay set for every call, so even onSuccess reports code 3 with that
        // error.
        rec.error = new Exception();
        rec.errorCode = 3;
        rec.inProgressRecording = new f1.g_2(got::add, false);
        end.onSuccess(null);
        rec.inProgressRecording = new f1.g_2(got::add, false);
        end.onFailure(rec.error);
        rec.inProgressRecording = new f1.g_2(got::add, false);
        // Once first video data is present, the failure is reported with code 6 instead of 8.
        rec.firstVideoData = new Object();
        end.onFailure(rec.error);
        (rec.inProgressRecording = new f1.g_2(got::add, false)).ended = true;
        // A recording already marked ended reports nothing, which is why only three events arrive.
        end.onFailure(rec.error);
        assertEquals(3, got.size());
        for (int i = 0; i < 3; i++) {
            f1.f1_2 event = (f1.f1_2) got.get(i);
            assertTrue(event.code == new int[]{3, 8, 6}[i] && event.error == rec.error);
        }
        rec.inProgressRecording = null;
        // With no recording in progress, ending is rejected.
        assertThrows(IllegalStateException.class, () -> end.onFailure(rec.error));
    }
}
