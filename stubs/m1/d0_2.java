// Stand-in for the video encoder lookup: a gives the size filter of an encoder of the mime type, or
// null when the device has none.
package m1;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

public final class d0_2 {
    public static c0_2 a(String mimeType) {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder()) {
                for (String type : info.getSupportedTypes()) {
                    if (type.equalsIgnoreCase(mimeType)) {
                        return new c0_2(info.getCapabilitiesForType(type).getVideoCapabilities());
                    }
                }
            }
        }
        return null;
    }
}
