/*
 * Robolectric tests for the video recorder: encoder session setup, encoder stop and callback
 * paths, audio source states and muxer track adds. The test class is itself the EncoderCallback:
 * onEncodeStop counts into stops, and onEncodeError, like many lambdas here, appends to got, so
 * assertions read both. recorder() builds a VideoRecorder whose encoder factory fails while
 * failures is positive and whose executor runs tasks inline, so each call completes before the
 * next line. Every audio source and wrapper shares one AudioStreamImpl, whose started and released
 * flags the audio tests read.
 */
package app.ble;

import static app.encoder.EncoderState.CONFIGURED;
import static app.encoder.EncoderState.ERROR;
import static app.encoder.EncoderState.PAUSED;
import static app.encoder.EncoderState.PENDING_RELEASE;
import static app.encoder.EncoderState.PENDING_START_PAUSED;
import static app.encoder.EncoderState.RELEASED;
import static app.encoder.EncoderState.STOPPING;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.media.AudioRecord;
import android.media.MediaFormat;
import android.util.Range;
import android.util.Size;
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk;
import app.adapter.Completer;
import app.adapter.CompleterFuture;
import app.audio.AudioSource;
import app.audio.AudioStreamImpl;
import app.audio.AudioStreamWrapper;
import app.audio.RecordingCallback;
import app.camera.EncoderProfile;
import app.camera.StateObserver;
import app.camera.TimebaseInfo;
import app.common.DynamicRangeSpec;
import app.common.SurfaceRequestInfo;
import app.encoder.DataSpace;
import app.encoder.EncodeException;
import app.encoder.EncoderCallback;
import app.encoder.EncoderCallbackPoster;
import app.encoder.EncoderState;
import app.encoder.MediaEncoder;
import app.encoder.ObservableEncoderState;
import app.executor.OrderedExecutor;
import app.instances.EncoderFactory;
import app.pointer.PointerIconRegistry;
import app.quirks.VideoQuirks;
import app.recorder.AudioStreamCallback;
import app.recorder.EncoderSessionState;
import app.recorder.MediaSettings;
import app.recorder.SurfaceRequestHandler;
import app.recorder.VideoRecorder;
import app.recorder.VideoSettings;
import app.state.StateValue;
import audio.AudioState;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoRecorderTest implements EncoderCallback {
    static final TimebaseInfo UP = TimebaseInfo.UPTIME;
    /**
     * failures is how many upcoming encoder creations throw; stops counts onEncodeStop calls.
     */
    int failures, stops;
    final List<Object> got = new ArrayList<>();
    /**
     * Shared by every AudioSource and wrapper in this class, so the flags on it carry over within
     * a test.
     */
    final AudioStreamImpl stream = new AudioStreamImpl(new AudioRecord(1, 16000, 16, 2, 1024));

    public void onEncodeStop() {
        stops++;
    }

    public void onEncodeError(EncodeException e) {
        got.add(e);
    }

    VideoRecorder recorder(Map<String, EncoderProfile> caps) {
        return new VideoRecorder(c -> {
            // Post-decrement: with failures at 1, exactly the next creation throws and later ones
            // succeed.
            if (failures-- > 0) {
                throw new IOException();
            }
            return EncoderFactory.DEFAULT.create(c);
        }, Runnable::run, new StateValue(new MediaSettings("video/avc", new VideoSettings(new Range<>(1, 20000000)))), caps);
    }

    VideoRecorder recorder() {
        // One avc profile; configuresSession derives its bitrate from these values.
        return recorder(Map.of("video/avc", new EncoderProfile(1, 10000000, 30, 1280, 720)));
    }

    static SurfaceRequestInfo request() {
        // 640x480 with range 15 to 30 in SDR, a request nothing has serviced yet.
        return new SurfaceRequestInfo(new Size(640, 480), new Range<>(15, 30), DynamicRangeSpec.SDR);
    }

    @Test
    public void configuresSession() {
        var rec = recorder();
        var req = request();
        // A fresh request is configured at once: the session becomes READY, keeps the request and
        // marks it serviced.
        rec.onSurfaceRequested(req, UP, true);
        var s = rec.encoderSession;
        assertTrue(s.state == EncoderSessionState.READY && s.surfaceRequest == req && req.servicedState.future.isDone());
        var c = rec.videoEncoderConfig;
        // 10,000,000 scaled by 640*480 over 1280*720, one third, gives 3,333,333 after truncation.
        assertEquals(3333333, c.bitrate);
        assertTrue(c.profile == 1 && c.dataSpace == DataSpace.UNSPECIFIED);
        assertEquals(c.bitrate, s.encoder.format.getInteger("bitrate"));
        rec = recorder(Map.of("video/hevc", new EncoderProfile(2, 10000000, 30, 1280, 720)));
        // An HDR10 request picks the ST2084 transfer in the data space.
        rec.onSurfaceRequested(new SurfaceRequestInfo(new Size(640, 480), new Range<>(15, 30), DynamicRangeSpec.HDR10_10_BIT), UP, true);
        assertEquals(MediaFormat.COLOR_TRANSFER_ST2084, rec.videoEncoderConfig.dataSpace.transfer);
    }

    @Test
    public void ignoresServicedOrHeldRequest() {
        var rec = recorder();
        var first = rec.encoderSession;
        var req = request();
        // An already serviced request is ignored and the session stays the same.
        req.servicedState.set(null);
        rec.onSurfaceRequested(req, UP, true);
        assertSame(first, rec.encoderSession);
        first.surfaceRequest = req = request();
        // A session still initializing the same request keeps it.
        first.state = EncoderSessionState.INITIALIZING;
        rec.onSurfaceRequested(req, UP, true);
        assertSame(first, rec.encoderSession);
        // Once that session is pending release, the request gets a new session.
        first.state = EncoderSessionState.PENDING_RELEASE;
        rec.onSurfaceRequested(req, UP, true);
        assertNotSame(first, first = rec.encoderSession);
        first.surfaceRequest = req = request();
        first.state = EncoderSessionState.INITIALIZING;
        // With a recording in progress, a session initializing the same request is still brought
        // to READY.
        rec.inProgressRecording = new f1.g_2(got::add, true);
        rec.onSurfaceRequested(req, UP, true);
        assertEquals(EncoderSessionState.READY, rec.encoderSession.state);
    }

    @Test
    public void failedConfigureRetriesUnlessCancelled() {
        var rec = recorder();
        var req = request();
        var h = new SurfaceRequestHandler(rec, req, UP);
        // Cancelled before running: the forced failure releases the session, leaves the request
        // unserviced and counts one retry without trying again.
        h.cancelled = true;
        failures = 1;
        new CallbackRunner(h, req, UP, 2).run();
        var failed = rec.encoderSession;
        assertTrue(failed.state == EncoderSessionState.RELEASED && !req.servicedState.future.isDone());
        assertEquals(1, h.retryCount);
        // Not cancelled: the failure counts a second retry, the retry creates an encoder and the
        // session reaches READY.
        h.cancelled = false;
        failures = 1;
        new CallbackRunner(h, req, UP, 2).run();
        assertEquals(EncoderSessionState.READY, rec.encoderSession.state);
        assertEquals(2, h.retryCount);
    }

    /**
     * Starts the encoder, forces its state and runs the stop path with this::onEncodeStop, so each
     * call adds one to stops.
     */
    void stop(MediaEncoder e, EncoderState state) {
        e.start();
        e.state = state;
        new CallbackRunner(e, new ArrayList<>(List.of(1)), (Runnable) this::onEncodeStop, 9).run();
    }

    @Test
    public void encoderStopAndCallbacks() {
        var rec = recorder();
        rec.onSurfaceRequested(request(), UP, true);
        var e = rec.encoderSession.encoder;
        stop(e, PENDING_START_PAUSED);
        // Stopping from PENDING_START_PAUSED ends in PAUSED.
        assertEquals(PAUSED, e.state);
        stop(e, STOPPING);
        // Stopping from STOPPING flushes the codec; from ERROR it does not and leaves the encoder
        // CONFIGURED.
        assertTrue(e.codecFlushed);
        stop(e, ERROR);
        assertFalse(e.codecFlushed);
        assertEquals(CONFIGURED, e.state);
        // With this quirk present, stopping skips the flush; the quirk map is cleared right after
        // so later steps are unaffected.
        VideoQuirks.quirks.put(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk.class, "");
        stop(e, STOPPING);
        VideoQuirks.quirks.clear();
        assertFalse(e.codecFlushed);
        // Stopping a pending release ends in RELEASED; five stops have been counted by now.
        stop(e, PENDING_RELEASE);
        assertEquals(RELEASED, e.state);
        assertEquals(5, stops);
        Executor direct = Runnable::run, other = Runnable::run;
        var poster = new EncoderCallbackPoster(e);
        // Of three posts, direct, rejected, then direct again after ERROR, only one reaches
        // onEncodeStop, and the rejection does not escape.
        new CallbackRunner(poster, direct, this, 11).run();
        new CallbackRunner(poster, (Executor) r -> {
            throw new RejectedExecutionException();
        }, this, 11).run();
        e.state = ERROR;
        new CallbackRunner(poster, direct, this, 11).run();
        assertEquals(6, stops);
        Throwable cause = new Exception();
        // The error path wraps code 0, the message and the cause into an EncodeException handed to
        // onEncodeError.
        new CallbackRunner(this, 0, "boom", cause).run();
        EncodeException err = (EncodeException) got.get(0);
        assertTrue(err.getMessage().equals("boom") && err.getCause() == cause);
        var observable = new ObservableEncoderState(new StateValue("STARTED"));
        StateObserver observer = got::add;
        // Each add delivers the current value STARTED at once; adding the same observer again
        // replaces its executor instead of adding an entry.
        new CallbackRunner(observable, observer, direct, 10).run();
        new CallbackRunner(observable, observer, other, 10).run();
        assertEquals(List.of(err, "STARTED", "STARTED"), got);
        assertEquals(Map.of(observer, other), observable.observers);
    }

    @Test
    public void videoSourceStates() {
        var rec = recorder();
        var scheduled = new CompleterFuture(null);
        f1.g0_2 task = rec.setupRetry = new f1.g0_2(scheduled);
        // The first INACTIVE report leaves the scheduled retry untouched.
        new ActionRunnable(rec, f1.y0_2.INACTIVE, 8).run();
        assertSame(task, rec.setupRetry);
        rec.startFuture = new CompleterFuture(null);
        rec.onSurfaceRequested(request(), UP, true);
        (rec.videoEncoder = rec.encoderSession.encoder).start();
        // Active but not streaming cancels the pending start and begins stopping the encoder.
        new ActionRunnable(rec, f1.y0_2.ACTIVE_NON_STREAMING, 8).run();
        assertTrue(rec.startFuture.isCancelled() && rec.videoEncoder.state == STOPPING);
        // INACTIVE now cancels the retry and its future, drops it and releases the session.
        new ActionRunnable(rec, f1.y0_2.INACTIVE, 8).run();
        assertTrue(task.d && scheduled.isCancelled() && task.f == null && rec.setupRetry == null);
        assertEquals(EncoderSessionState.RELEASED, rec.encoderSession.state);
        rec.videoSourceState = f1.y0_2.ACTIVE_STREAMING;
        rec.pendingRecording = new Object();
        f1.g_2 recording = rec.inProgressRecording = new f1.g_2(got::add, false);
        // With a recording in progress, going inactive marks the source inactive and ends the
        // recording, which reports code 4 first.
        new ActionRunnable(rec, f1.y0_2.INACTIVE, 8).run();
        assertTrue(rec.sourceWentInactive && recording.ended);
        // An event passed to the recording is forwarded as is, after the code 4 one.
        new ActionRunnable(recording, new f1.f1_2(2, null), 10).run();
        assertEquals(4, ((f1.f1_2) got.get(0)).code);
        assertEquals(2, ((f1.f1_2) got.get(1)).code);
    }

    @Test
    public void newRequestCancelsOldOne() {
        var rec = recorder(Map.of());
        SurfaceRequestInfo old = rec.surfaceRequest = request(), req = request();
        new NotifyTask(2, rec, req, TimebaseInfo.REALTIME, true).run();
        assertTrue(old.servicedState.future.isCancelled() && rec.m0 && rec.timebase == TimebaseInfo.REALTIME);
        assertSame(req, rec.encoderSession.surfaceRequest);
        var c = rec.videoEncoderConfig;
        assertTrue(c.inputTimebase == TimebaseInfo.REALTIME && c.profile == -1);
        assertEquals(14000000L * 640 * 480 / (1920 * 1080), c.bitrate);
    }

    @Test
    public void callbacksForwardWhatTheyHold() {
        var output = new f1.w0(got::add);
        Object value = output.r_2 = new o0.e1_2();
        // Only the same object assigned above is forwarded; another instance is dropped.
        new ActionRunnable(output, new o0.e1_2(), 11).run();
        new ActionRunnable(output, value, 11).run();
        var callback = new r6.f0_2(null, (f1.w_2) got::add);
        var audioError = new i1.f_2("mic");
        // The IllegalStateException is not forwarded; the audio error is.
        new ActionRunnable(callback, new IllegalStateException(), 22).run();
        new ActionRunnable(callback, audioError, 22).run();
        assertEquals(List.of(value, audioError), got);
    }

    AudioSource source(Executor executor) {
        // Two readers over the shared stream, both running on the given executor.
        return new AudioSource(new i1.o_2(stream, executor, 6, 1024), new i1.o_2(stream, executor, 6, 1024));
    }

    /**
     * Completer and future point at each other, so completing the completer settles the future.
     */
    static CompleterFuture future() {
        Completer c = new Completer();
        return c.future = new CompleterFuture(c);
    }

    @Test
    public void audioRelease() throws Exception {
        var s = source(Runnable::run);
        s.setBufferProvider(new m1.t_2() { });
        var done = future();
        // Release completes with null, drops the buffer provider, releases the stream and ends in
        // RELEASED.
        new ActionRunnable(s, done.completer, 20).run();
        assertTrue(done.isDone() && done.get() == null && s.bufferProvider == null && stream.released.get());
        assertEquals(AudioState.RELEASED, s.state);
        // A second release still completes with null.
        new ActionRunnable(s, (done = future()).completer, 20).run();
        assertTrue(done.isDone() && done.get() == null);
        // When the executor rejects the release, the future fails and get throws
        // ExecutionException.
        new ActionRunnable(source(r -> {
            throw new RejectedExecutionException();
        }), (done = future()).completer, 20).run();
        assertThrows(ExecutionException.class, done::get);
    }

    @Test
    public void audioSourceStates() {
        var s = source(Runnable::run);
        Executor ex = Runnable::run;
        var callback = new PointerIconRegistry(null, null, 0);
        m1.t_2 target = new m1.t_2() { };
        // Before start, setting callback, buffer provider and a stop request is only recorded; the
        // stop stays pending.
        new CallbackRunner(s, ex, callback, 4).run();
        new ActionRunnable(s, target, 19).run();
        new TaskRunner(s, 20).run();
        new TaskRunner(new video.AudioHolder(s), 22).run();
        assertTrue(s.callback == callback && s.callbackExecutor == ex && s.bufferProvider == target && s.pendingStop);
        s.state = AudioState.STARTED;
        stream.started.set(true);
        // Changing the callback while STARTED throws.
        assertThrows(IllegalStateException.class, () -> new CallbackRunner(s, ex, null, 4).run());
        // This run stops the started stream and clears the pending stop.
        new TaskRunner(new video.AudioHolder(s), 22).run();
        assertFalse(s.pendingStop || stream.started.get());
        s.state = AudioState.STARTED;
        stream.started.set(true);
        // A stop while STARTED stops the stream and returns to CONFIGURED; in RELEASED it changes
        // nothing.
        new TaskRunner(s, 20).run();
        assertTrue(s.state == AudioState.CONFIGURED && !stream.started.get());
        s.state = AudioState.RELEASED;
        new TaskRunner(s, 20).run();
        assertEquals(AudioState.RELEASED, s.state);
        // After release, setting a callback or buffer provider throws.
        assertThrows(IllegalStateException.class, () -> new CallbackRunner(s, ex, null, 4).run());
        assertThrows(IllegalStateException.class, () -> new ActionRunnable(s, null, 19).run());
        s.amplitude = 0.5;
        var rec = recorder();
        // The amplitude is copied into the recorder.
        new ActionRunnable(s, new r6.f0_2(rec, null), 21).run();
        assertEquals(0.5, rec.audioAmplitude, 0);
        new DeferredTask(s.reader, 1001, 2).run();
        assertEquals(996, s.reader.l);
    }

    @Test
    public void audioStreamCallback() {
        var w = new AudioStreamWrapper(stream);
        AudioStreamCallback cb = silenced -> { };
        var ex = new OrderedExecutor(Runnable::run);
        // The first call registers a recording callback on the stream; the second keeps that one
        // and only sets the callback.
        new CallbackRunner(w, cb, ex, 5).run();
        RecordingCallback registered = stream.recordingCallback;
        new CallbackRunner(w, cb, ex, 5).run();
        assertTrue(registered != null && registered == stream.recordingCallback && stream.callback == cb);
        stream.started.set(true);
        // Setting the callback on a started stream throws.
        assertThrows(IllegalStateException.class, () -> new CallbackRunner(w, cb, ex, 5).run());
    }

    @Test
    public void muxerTracks() {
        var out = new g3.f_2();
        var muxer = new g3.e_2(out);
        var holder = new c9.j(muxer);
        var video = MediaFormat.createVideoFormat("video/avc", 64, 48);
        // capture-rate on the video format is what adds a metadata entry.
        video.setFloat("capture-rate", 30f);
        // The audio track is added first, gets index 0 and adds no metadata.
        assertEquals(0, new DeferredResult(holder, MediaFormat.createAudioFormat("audio/raw", 44100, 1), 8).invoke());
        assertTrue(out.metadata.isEmpty());
        // The video track gets index 1 and one metadata entry with these four bytes.
        assertEquals(1, new DeferredResult(holder, video, 8).invoke());
        assertArrayEquals(new byte[]{0x41, (byte) 0xF0, 0, 0}, out.metadata.get(0).value);
        assertTrue(out.n.c.get(0).id == 1 && out.o.get(0).id == 0);
        muxer.a = true;
        assertThrows(IllegalStateException.class, () -> new DeferredResult(holder, video, 8).invoke());
    }
}
