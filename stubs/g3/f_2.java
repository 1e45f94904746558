// Stand-in for a muxer output: its metadata entries, its tracks (n, sorted; o, in insertion order)
// and the next track id q.
package g3;

import java.util.ArrayList;

public final class f_2 {
    public final ArrayList<f3.a_2> metadata = new ArrayList<>();
    public final g_2 n = new g_2();
    public final ArrayList<i_2> o = new ArrayList<>();
    public int q;

    public void a(f3.a_2 entry) {
        metadata.add(entry);
    }
}
