// The settings a video encoder is configured with.
package app.encoder;

import android.util.Size;
import app.camera.TimebaseInfo;

public final class EncoderConfig {
    public final String mimeType;
    /**
     * A value of -1 leaves KEY_PROFILE unset in MediaEncoder; any other value, including the
     * default 0, is written.
     */
    public final int profile;
    public final TimebaseInfo inputTimebase;
    public final Size resolution;
    public final int colorFormat;
    /**
     * MediaEncoder reads dataSpace.standard unconditionally, so this must not be null. Use
     * DataSpace.UNSPECIFIED for no color keys.
     */
    public final DataSpace dataSpace;
    public final int frameRate;
    public final int captureFrameRate;
    public final int iFrameInterval;
    public final int bitrate;

    /**
     * The constructor is package-private, so configs come from EncoderConfigBuilder.build. Fields
     * are copied at that moment, so changing the builder afterwards leaves a built config
     * unchanged.
     */
    EncoderConfig(EncoderConfigBuilder b) {
        mimeType = b.mimeType;
        profile = b.profile;
        inputTimebase = b.inputTimebase;
        resolution = b.resolution;
        colorFormat = b.colorFormat;
        dataSpace = b.dataSpace;
        frameRate = b.frameRate;
        captureFrameRate = b.captureFrameRate;
        iFrameInterval = b.iFrameInterval;
        bitrate = b.bitrate;
    }
}
