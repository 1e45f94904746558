// Builds a video encoder config without a device profile, scaling the default profile to the request.
package app.mime;

import android.util.Range;
import android.util.Size;
import app.camera.EncoderProfile;
import app.camera.TimebaseInfo;
import app.common.DynamicRangeSpec;
import app.inject.ValueSupplier;
import app.recorder.VideoSettings;
import app.support.ConfigSupplier;

public final class DefaultConfigSupplier implements ValueSupplier {
    // 14 Mbps at 1080p and 30 fps, the base that other sizes and rates are scaled from.
    public static final EncoderProfile defaults = new EncoderProfile(-1, 14000000, 30, 1920, 1080);

    private final ConfigSupplier supplier = new ConfigSupplier(0);

    public DefaultConfigSupplier(String mimeType, TimebaseInfo timebase, VideoSettings videoSettings, Size resolution,
            DynamicRangeSpec dynamicRange, Range frameRateRange) {
        supplier.mimeType = mimeType;
        supplier.timebase = timebase;
        supplier.videoSettings = videoSettings;
        supplier.resolution = resolution;
        supplier.videoProfile = defaults;
        supplier.dynamicRange = dynamicRange;
        supplier.frameRateRange = frameRateRange;
    }

    @Override
    public Object get() {
        return supplier.get();
    }
}
