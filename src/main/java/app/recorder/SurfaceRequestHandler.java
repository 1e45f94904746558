// Sets up the recorder's video for one surface request; retried while not cancelled.
package app.recorder;

import app.camera.TimebaseInfo;
import app.common.SurfaceRequestInfo;

public final class SurfaceRequestHandler {
    public final VideoRecorder recorder;
    public final SurfaceRequestInfo surfaceSpec;
    public final TimebaseInfo mediaSpec;
    /**
     * cancelled starts false and retryCount starts 0. Both are public and mutable, so the code
     * that retries the setup reads and updates them directly. Nothing here puts an upper bound on
     * retryCount.
     */
    public boolean cancelled;
    public int retryCount;

    public SurfaceRequestHandler(VideoRecorder recorder, SurfaceRequestInfo surfaceSpec, TimebaseInfo mediaSpec) {
        this.recorder = recorder;
        this.surfaceSpec = surfaceSpec;
        this.mediaSpec = mediaSpec;
    }
}
