// The video recorder: its encoder session and executors, the video source state, the surface
// request and the in-progress recording.
package app.recorder;

import app.ble.CallbackRunner;
import app.camera.EncoderProfile;
import app.camera.TimebaseInfo;
import app.common.SurfaceRequestInfo;
import app.encoder.EncoderConfig;
import app.encoder.EncoderState;
import app.encoder.MediaEncoder;
import app.executor.OrderedExecutor;
import app.future.ListenableResult;
import app.futures.EmptyFuture;
import app.instances.EncoderFactory;
import app.session.EncoderSession;
import app.state.StateValue;
import app.util.Log2;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public final class VideoRecorder {
    public final EncoderFactory encoderFactory;
    public final Executor executor;
    public final OrderedExecutor sequentialExecutor;
    public final StateValue mediaSpecData;
    public final Map<String, EncoderProfile> videoCapabilities;
    public boolean dataSpaceOverrideEnabled;
    public EncoderSession encoderSession;
    public EncoderConfig videoEncoderConfig;
    // Setup of a new session waits for this, e.g. the release of the previous session.
    public ListenableResult pendingFuture = EmptyFuture.INSTANCE;
    // The recording waiting to start, and whether the source went inactive during a recording.
    public f1.y0_2 videoSourceState = f1.y0_2.INACTIVE;
    public Object pendingRecording;
    public f1.g0_2 setupRetry;
    public boolean sourceWentInactive;
    public Future startFuture;
    public MediaEncoder videoEncoder;
    public double audioAmplitude;
    // The current surface request, its flag (m0) and timebase.
    public SurfaceRequestInfo surfaceRequest;
    public boolean m0;
    public TimebaseInfo timebase;
    public f1.g_2 inProgressRecording;
    public Throwable error;
    public int errorCode;
    public Object firstVideoData;

    public VideoRecorder(EncoderFactory encoderFactory, Executor executor, StateValue mediaSpecData,
            Map<String, EncoderProfile> videoCapabilities) {
        this.encoderFactory = encoderFactory;
        this.executor = executor;
        // The ordered executor wraps the same executor that is passed in. Tasks given to it run
        // one after another on that executor rather than on a thread of their own.
        this.sequentialExecutor = new OrderedExecutor(executor);
        this.mediaSpecData = mediaSpecData;
        this.videoCapabilities = videoCapabilities;
        // The session receives the ordered wrapper as its callback executor and the plain executor
        // for other work. It starts in the NOT_INITIALIZED state.
        this.encoderSession = new EncoderSession(encoderFactory, sequentialExecutor, executor);
    }

    /**
     * Reads the snapshot's value field directly, so a null data argument throws
     * NullPointerException.
     */
    public static Object fetchValue(StateValue data) {
        return data.value;
    }

    /**
     * Gives false when no recording is in progress; otherwise the recording's persistent flag is
     * the result.
     */
    public boolean isPersistentRecordingInProgress() {
        return inProgressRecording != null && inProgressRecording.persistent;
    }

    public ListenableResult getPendingFuture() {
        return pendingFuture;
    }

    // Sets up the video for a surface request once the pending future is done.
    public void onSurfaceRequested(SurfaceRequestInfo request, TimebaseInfo timebase, boolean fromNewRequest) {
        // fromNewRequest changes only the log text: "Surface is requested: " for a new request,
        // "Surface is requested again: " for a repeat.
        Log2.debug("Recorder", "Surface is requested" + (fromNewRequest ? ": " : " again: ") + request);
        SurfaceRequestHandler handler = new SurfaceRequestHandler(this, request, timebase);
        // The pending future is read at this moment, so a later replacement of pendingFuture does
        // not affect this listener. The runner (kind 2) carries the handler, request and timebase
        // and runs on executor once that future is done.
        getPendingFuture().addListener(new CallbackRunner(handler, request, timebase, 2), executor);
    }

    // Releases the encoder session, whose release the next setup waits for; a restart sets up the
    // current request again.
    public void releaseEncoderSession(boolean restart) {
        // pendingFuture is assigned before the restart, so the repeated onSurfaceRequested waits
        // on this release and not on an older future.
        pendingFuture = encoderSession.release();
        // With no stored surfaceRequest there is nothing to set up again, so restart is then
        // ignored.
        if (restart && surfaceRequest != null) {
            onSurfaceRequested(surfaceRequest, timebase, false);
        }
    }

    // Ends a recording with the code and error, and tells its listener.
    public void finalizeRecording(f1.g_2 recording, int code, Throwable cause) {
        // The recording is marked ended first. The in-progress slot is cleared only while it still
        // holds this recording, so finalizing an older recording leaves a newer one in place.
        recording.ended = true;
        if (inProgressRecording == recording) {
            inProgressRecording = null;
        }
        // The accept call comes last, so anything it triggers already sees the recording as ended
        // and no longer in progress.
        recording.u.accept(new f1.f1_2(code, cause));
    }

    /**
     * Does nothing when no recording is in progress. Note the argument order: cause comes first
     * here, but finalizeRecording takes code before cause.
     */
    public void onEncodingsEnd(Throwable cause, int code) {
        if (inProgressRecording != null) {
            finalizeRecording(inProgressRecording, code, cause);
        }
    }

    // A start cancelled before the encoder streamed leaves a started encoder stopping.
    public static void stopStartedEncoder(MediaEncoder encoder) {
        // Any state other than STARTED is left unchanged, so a repeated call, or a call on an
        // encoder that is not started, does nothing.
        if (encoder.state == EncoderState.STARTED) {
            encoder.setState(EncoderState.STOPPING);
        }
    }
}
