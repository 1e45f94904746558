// Stand-in for a muxer metadata entry: key, value bytes and type indicator (23: big-endian float).
package f3;

public final class a_2 {
    public final String key;
    public final byte[] value;
    public final int typeIndicator;

    public a_2(String key, byte[] value, int typeIndicator) {
        this.key = key;
        this.value = value;
        this.typeIndicator = typeIndicator;
    }
}
