// Stand-in for the dynamic ranges: d SDR, e HLG 10-bit, f HDR10, g HDR10+, h Dolby Vision 10-bit, i Dolby Vision 8-bit.
package i0;

public final class g0_2 {
    public static final g0_2 d = new g0_2();
    public static final g0_2 e = new g0_2();
    public static final g0_2 f = new g0_2();
    public static final g0_2 g = new g0_2();
    public static final g0_2 h = new g0_2();
    public static final g0_2 i = new g0_2();

    private g0_2() {
    }
}
