// Stand-in for the size filter of a video encoder: h accepts the sizes its capabilities support.
package m1;

import android.media.MediaCodecInfo;

public final class c0_2 {
    private final MediaCodecInfo.VideoCapabilities capabilities;

    public c0_2(MediaCodecInfo.VideoCapabilities capabilities) {
        this.capabilities = capabilities;
    }

    public boolean h(int width, int height) {
        return capabilities.isSizeSupported(width, height);
    }
}
