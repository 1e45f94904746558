// A request for a video surface: its size, frame-rate range and dynamic range; servicedState
// completes once it is serviced.
package app.common;

import android.util.Range;
import android.util.Size;
import app.adapter.Completer;
import app.adapter.CompleterFuture;

public final class SurfaceRequestInfo {
    /**
     * EncoderSessionResolver completes this with null once the encoder for this request has been
     * created; cancel cancels its future instead.
     */
    public final Completer servicedState = new Completer();
    public final Size resolution;
    public final Range frameRateRange;
    public final DynamicRangeSpec dynamicRange;

    public SurfaceRequestInfo(Size resolution, Range frameRateRange, DynamicRangeSpec dynamicRange) {
        // The future is attached to the completer before anything else, so cancel and any holder
        // of servicedState can reach it as soon as construction ends.
        servicedState.future = new CompleterFuture(servicedState);
        this.resolution = resolution;
        this.frameRateRange = frameRateRange;
        this.dynamicRange = dynamicRange;
    }

    public void cancel() {
        // Passing false means no interrupt of a running task is asked for; the serviced future is
        // only marked cancelled.
        servicedState.future.cancel(false);
    }
}
