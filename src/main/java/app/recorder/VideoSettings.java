// Video settings of a recording: the allowed bitrate range.
package app.recorder;

import android.util.Range;

public final class VideoSettings {
    /**
     * ConfigSupplier keeps its computed bitrate inside this range with Range.clamp, and the bounds
     * of a Range are inclusive.
     */
    public final Range<Integer> bitrate;

    public VideoSettings(Range<Integer> bitrate) {
        this.bitrate = bitrate;
    }
}
