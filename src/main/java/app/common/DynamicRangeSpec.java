// A dynamic range: its encoding (e.g. SDR or HLG) and bit depth.
package app.common;

public final class DynamicRangeSpec {
    public final int encoding;
    public final int bitDepth;

    public DynamicRangeSpec(int encoding, int bitDepth) {
        this.encoding = encoding;
        this.bitDepth = bitDepth;
    }
}
