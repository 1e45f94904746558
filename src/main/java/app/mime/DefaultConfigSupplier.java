// Builds a video encoder config without a device profile, scaling the default profile to the
// request.
package app.mime;

import android.util.Range;
import android.util.Size;
import app.camera.EncoderProfile;
import app.camera.TimebaseInfo;
import app.common.DynamicRangeSpec;
import app.recorder.VideoSettings;
import app.support.ConfigSupplier;

public final class DefaultConfigSupplier extends ConfigSupplier {
    // 14 Mbps at 1080p and 30 fps, the base that other sizes and rates are scaled from.
    public static final EncoderProfile defaults = new EncoderProfile(-1, 14000000, 30, 1920, 1080);

    public DefaultConfigSupplier(String mimeType, TimebaseInfo timebase, VideoSettings videoSettings, Size resolution,
            DynamicRangeSpec dynamicRange, Range frameRateRange) {
        super(0);
        this.mimeType = mimeType;
        this.timebase = timebase;
        this.videoSettings = videoSettings;
        this.resolution = resolution;
        // The fixed defaults profile is always used, whatever mimeType or resolution is passed.
        this.videoProfile = defaults;
        this.dynamicRange = dynamicRange;
        this.frameRateRange = frameRateRange;
    }
}
