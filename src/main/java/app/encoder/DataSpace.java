// A color data space as MediaFormat's color standard, transfer and range.
package app.encoder;

import android.media.MediaFormat;

public final class DataSpace {
    /**
     * All fields are 0. MediaEncoder treats a standard of 0 as a reason to leave the color keys
     * out of the format.
     */
    public static final DataSpace UNSPECIFIED = new DataSpace(0, 0, 0);
    // BT.709 SDR limited range, used where the codec's own default data space is wrong.
    public static final DataSpace DEFAULT_FOR_QUIRK = new DataSpace(MediaFormat.COLOR_STANDARD_BT709,
            MediaFormat.COLOR_TRANSFER_SDR_VIDEO, MediaFormat.COLOR_RANGE_LIMITED);

    /**
     * Values are MediaFormat COLOR_STANDARD_, COLOR_TRANSFER_ and COLOR_RANGE_ constants, written
     * to the format under KEY_COLOR_STANDARD, KEY_COLOR_TRANSFER and KEY_COLOR_RANGE.
     */
    public final int standard;
    public final int transfer;
    public final int range;

    public DataSpace(int standard, int transfer, int range) {
        this.standard = standard;
        this.transfer = transfer;
        this.range = range;
    }
}
