// A video encoder over an Android MediaCodec configured from an EncoderConfig, fed through its
// input surface; the free input-buffer indexes are handed to the input requests waiting for one in
// order.
package app.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import app.util.Log2;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.function.IntConsumer;

public final class MediaEncoder {
    public final String tag = "VideoEncoder";
    public final Object input = new SurfaceEncoderInput();
    public final MediaCodec mediaCodec;
    public final MediaFormat format;
    /**
     * A new encoder starts CONFIGURED because the constructor has already configured the codec.
     */
    public EncoderState state = EncoderState.CONFIGURED;
    /**
     * start clears both this flag and codecFlushed, so a restarted encoder begins with neither
     * set.
     */
    public boolean sourceStoppedSignalled;
    public boolean stopInsteadOfFlush;
    public boolean codecFlushed;
    /**
     * Free input-buffer indexes, which handOutInputBuffers pairs first-in-first-out with the
     * waiting requests in inputBufferRequests.
     */
    public final ArrayDeque<Integer> freeInputBufferIndexes = new ArrayDeque<>();
    public final ArrayDeque<IntConsumer> inputBufferRequests = new ArrayDeque<>();

    public MediaEncoder(EncoderConfig config) throws IOException {
        // The format is kept in a field because reset must configure the codec again with the same
        // settings.
        format = MediaFormat.createVideoFormat(config.mimeType, config.resolution.getWidth(),
                config.resolution.getHeight());
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, config.colorFormat);
        format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, config.frameRate);
        format.setInteger(MediaFormat.KEY_CAPTURE_RATE, config.captureFrameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, config.iFrameInterval);
        // A value of -1 means no profile, which leaves the codec's own default in place.
        if (config.profile != -1) {
            format.setInteger(MediaFormat.KEY_PROFILE, config.profile);
        }
        // A standard of 0, as in DataSpace.UNSPECIFIED, leaves all three color keys unset.
        // Otherwise transfer and range are written too, even when they are 0.
        if (config.dataSpace.standard != 0) {
            format.setInteger(MediaFormat.KEY_COLOR_STANDARD, config.dataSpace.standard);
            format.setInteger(MediaFormat.KEY_COLOR_TRANSFER, config.dataSpace.transfer);
            format.setInteger(MediaFormat.KEY_COLOR_RANGE, config.dataSpace.range);
        }
        // This throws IOException when no codec can be created for mimeType, and then the
        // constructor fails without producing an encoder.
        mediaCodec = MediaCodec.createEncoderByType(config.mimeType);
        // There is no output surface and no crypto, and CONFIGURE_FLAG_ENCODE makes the codec an
        // encoder. The codec is left configured, matching the initial CONFIGURED state.
        mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
    }

    public void setState(EncoderState next) {
        // Every transition is logged with the old and new state before the switch; no transition
        // is rejected here.
        Log2.debug(tag, "Transitioning encoder internal state: " + state + " --> " + next);
        state = next;
    }

    public void start() {
        // If MediaCodec.start throws, the flags and state below stay as they were.
        mediaCodec.start();
        codecFlushed = false;
        sourceStoppedSignalled = false;
        setState(EncoderState.STARTED);
    }

    public void pause() {
        setState(EncoderState.PAUSED);
    }

    // Returns the codec to its configured state after a stop.
    public void reset() {
        // MediaCodec.reset leaves the codec uninitialized, so configure must follow before it can
        // start again. The stored format restores the original settings, and state is not changed
        // here.
        mediaCodec.reset();
        mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
    }

    public void handOutInputBuffers() {
        // The oldest free index goes to the oldest waiting request until either queue runs out,
        // and leftovers stay queued for the next call. Example: indexes 4 and 7 with one request
        // give that request 4 and leave 7.
        while (!freeInputBufferIndexes.isEmpty() && !inputBufferRequests.isEmpty()) {
            inputBufferRequests.poll().accept(freeInputBufferIndexes.poll());
        }
    }

    public void release() {
        // After MediaCodec.release the codec cannot be used again. The state becomes RELEASED only
        // once release has returned.
        mediaCodec.release();
        setState(EncoderState.RELEASED);
    }
}
