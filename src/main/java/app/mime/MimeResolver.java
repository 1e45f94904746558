// Picks the video mime type: HEVC for a 10-bit dynamic range, else the settings' own; the profile
// comes from the capabilities.
package app.mime;

import android.media.MediaFormat;
import app.camera.EncoderProfile;
import app.common.DynamicRangeSpec;
import app.recorder.MediaSettings;
import java.util.Map;

public final class MimeResolver {
    public static MimeInfo resolve(MediaSettings settings, Map<String, EncoderProfile> capabilities,
            DynamicRangeSpec dynamicRange) {
        // Every 10-bit spec (HLG, HDR10, HDR10+ or 10-bit Dolby Vision) picks HEVC. The 8-bit
        // specs, including DOLBY_VISION_8_BIT, keep settings.mimeType.
        String mime = dynamicRange.bitDepth == 10 ? MediaFormat.MIMETYPE_VIDEO_HEVC : settings.mimeType;
        // The profile is looked up under the chosen mime type, so a map holding only other types
        // gives null.
        return new MimeInfo(mime, capabilities.get(mime));
    }
}
