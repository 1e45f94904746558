// Stand-in for the stream format types of a surface combination.
package o0;

public enum u2_2 {
    PRIV,
    YUV
}
