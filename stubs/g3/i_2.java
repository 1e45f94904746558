// Stand-in for a muxer track: its id and format.
package g3;

public final class i_2 {
    public final int id;
    public final d3.c_2 format;

    public i_2(int id, d3.c_2 format) {
        this.id = id;
        this.format = format;
    }
}
