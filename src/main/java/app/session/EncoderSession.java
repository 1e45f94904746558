// A video encoder session: configured once for a surface request, then ready, then released.
package app.session;

import app.adapter.Completer;
import app.adapter.CompleterFuture;
import app.common.SurfaceRequestInfo;
import app.encoder.MediaEncoder;
import app.encoder.Releasable;
import app.executor.OrderedExecutor;
import app.future.ListenableResult;
import app.futures.EmptyFuture;
import app.instances.EncoderFactory;
import app.recorder.EncoderSessionState;
import java.util.concurrent.Executor;

public final class EncoderSession implements Releasable {
    public final EncoderFactory encoderFactory;
    public final Executor callbackExecutor;
    public final Executor executor;
    /**
     * release moves the state straight to RELEASED from any state, including one that was never
     * configured.
     */
    public EncoderSessionState state = EncoderSessionState.NOT_INITIALIZED;
    public SurfaceRequestInfo surfaceRequest;
    public MediaEncoder encoder;
    /**
     * These four stay null until set elsewhere. release tests releasedCompleter against null to
     * decide whether the session was ever set up, and it expects readyToReleaseCompleter to be set
     * whenever releasedCompleter is.
     */
    public Completer releasedCompleter;
    public CompleterFuture releasedFuture;
    public Completer readyToReleaseCompleter;
    public CompleterFuture readyToReleaseFuture;

    public EncoderSession(EncoderFactory encoderFactory, OrderedExecutor sequentialExecutor, Executor executor) {
        this.encoderFactory = encoderFactory;
        this.callbackExecutor = sequentialExecutor;
        this.executor = executor;
    }

    // Releases the encoder and completes both release futures; a session never configured is done
    // at once.
    @Override
    public ListenableResult release() {
        // The state changes first, so the session reads RELEASED even if the encoder's release
        // below throws.
        state = EncoderSessionState.RELEASED;
        if (encoder != null) {
            encoder.release();
        }
        // A session whose completers were never set returns the shared EmptyFuture instead of
        // releasedFuture. That same object is VideoRecorder's initial pendingFuture.
        if (releasedCompleter == null) {
            return EmptyFuture.INSTANCE;
        }
        // readyToRelease is completed before released, so anything waiting on the ready future is
        // notified first.
        readyToReleaseCompleter.set(null);
        releasedCompleter.set(null);
        return releasedFuture;
    }

    @Override
    public String toString() {
        return "EncoderSession@" + Integer.toHexString(hashCode()) + "{state=" + state + ", surfaceRequest="
                + surfaceRequest + "}";
    }
}
