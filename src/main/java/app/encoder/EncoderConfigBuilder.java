// Collects the fields of an EncoderConfig.
package app.encoder;

import android.util.Size;
import app.camera.TimebaseInfo;

public final class EncoderConfigBuilder {
    public String mimeType;
    public int profile;
    public TimebaseInfo inputTimebase;
    public Size resolution;
    public int colorFormat;
    public DataSpace dataSpace;
    public int frameRate;
    public int captureFrameRate;
    public int iFrameInterval;
    public int bitrate;

    /**
     * Each call takes a fresh snapshot of the builder, so one builder can produce several configs.
     * Fields left unset keep Java defaults: null for objects and 0 for ints.
     */
    public EncoderConfig build() {
        return new EncoderConfig(this);
    }
}
