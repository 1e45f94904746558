// A dynamic range and its bit depth.
package app.common;

/**
 * Each constant is a distinct instance, and four of them share bit depth 10, so specs are told
 * apart by reference. bitDepth alone only separates 8-bit from 10-bit, as MimeResolver uses it:
 * HLG_10_BIT leads to HEVC, while DOLBY_VISION_8_BIT does not.
 */
public final class DynamicRangeSpec {
    public static final DynamicRangeSpec SDR = new DynamicRangeSpec(8);
    public static final DynamicRangeSpec HLG_10_BIT = new DynamicRangeSpec(10);
    public static final DynamicRangeSpec HDR10_10_BIT = new DynamicRangeSpec(10);
    public static final DynamicRangeSpec HDR10_PLUS_10_BIT = new DynamicRangeSpec(10);
    public static final DynamicRangeSpec DOLBY_VISION_10_BIT = new DynamicRangeSpec(10);
    public static final DynamicRangeSpec DOLBY_VISION_8_BIT = new DynamicRangeSpec(8);

    public final int bitDepth;

    /**
     * The constructor is private, so the six constants above are the only instances there can be.
     */
    private DynamicRangeSpec(int bitDepth) {
        this.bitDepth = bitDepth;
    }
}
