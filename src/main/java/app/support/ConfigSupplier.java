// Builds a video encoder config from an encoder profile, scaled to the request's size and frame
// rate (kind 0).
package app.support;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Range;
import android.util.Size;
import app.camera.EncoderProfile;
import app.camera.TimebaseInfo;
import app.common.DynamicRangeSpec;
import app.encoder.DataSpace;
import app.encoder.EncoderConfigBuilder;
import app.inject.ValueSupplier;
import app.recorder.VideoSettings;

public class ConfigSupplier implements ValueSupplier {
    /**
     * get reads mimeType, timebase, videoSettings, resolution, videoProfile, dynamicRange and
     * frameRateRange without null checks, so each must be set before it is called.
     */
    public String mimeType;
    public TimebaseInfo timebase;
    public VideoSettings videoSettings;
    public Size resolution;
    public EncoderProfile videoProfile;
    public DynamicRangeSpec dynamicRange;
    public Range frameRateRange;

    /**
     * kind is accepted but unused.
     */
    public ConfigSupplier(int kind) {
    }

    @Override
    public Object get() {
        EncoderProfile p = videoProfile;
        // The profile's frame rate is clamped into the allowed range and unboxed. For example, 60
        // fps with a range of [24, 30] gives 30.
        int fps = (Integer) frameRateRange.clamp(p.frameRate);
        // The profile's bitrate scales with the pixel count and the frame rate, then is kept in the
        // settings' range.
        long bitrate = (long) p.bitrate * resolution.getWidth() * resolution.getHeight()
                / ((long) p.width * p.height) * fps / p.frameRate;
        EncoderConfigBuilder b = new EncoderConfigBuilder();
        b.mimeType = mimeType;
        b.profile = p.profile;
        b.inputTimebase = timebase;
        b.resolution = resolution;
        // Declares that input frames arrive through a Surface rather than through byte buffers.
        b.colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface;
        // HDR10 and HDR10+ take the ST2084 transfer; the other 10-bit ranges take HLG.
        int transfer = dynamicRange == DynamicRangeSpec.HDR10_10_BIT || dynamicRange == DynamicRangeSpec.HDR10_PLUS_10_BIT
                ? MediaFormat.COLOR_TRANSFER_ST2084 : MediaFormat.COLOR_TRANSFER_HLG;
        // Only a 10-bit range gets a BT.2020 limited-range data space. Any other bit depth gets
        // UNSPECIFIED, and the transfer chosen above then goes unused.
        b.dataSpace = dynamicRange.bitDepth == 10 ? new DataSpace(MediaFormat.COLOR_STANDARD_BT2020,
                transfer, MediaFormat.COLOR_RANGE_LIMITED) : DataSpace.UNSPECIFIED;
        // Both rates use the clamped fps, the same value the bitrate was scaled by, so rate and
        // bitrate agree.
        b.frameRate = fps;
        b.captureFrameRate = fps;
        b.iFrameInterval = 1;
        // Continuing the example, with a bitrate range of [1,000,000, 4,000,000] the computed
        // 4,444,444 becomes 4,000,000.
        b.bitrate = videoSettings.bitrate.clamp((int) bitrate);
        return b.build();
    }
}
