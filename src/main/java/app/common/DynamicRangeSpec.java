// A dynamic range and its bit depth: d SDR, e HLG 10-bit, f HDR10, g HDR10+, h Dolby Vision 10-bit,
// i Dolby Vision 8-bit.
package app.common;

public final class DynamicRangeSpec {
    public static final DynamicRangeSpec d = new DynamicRangeSpec(8);
    public static final DynamicRangeSpec e = new DynamicRangeSpec(10);
    public static final DynamicRangeSpec f = new DynamicRangeSpec(10);
    public static final DynamicRangeSpec g = new DynamicRangeSpec(10);
    public static final DynamicRangeSpec h = new DynamicRangeSpec(10);
    public static final DynamicRangeSpec i = new DynamicRangeSpec(8);

    public final int bitDepth;

    private DynamicRangeSpec(int bitDepth) {
        this.bitDepth = bitDepth;
    }
}
