// Stand-in for a muxer's track list.
package g3;

import java.util.ArrayList;

public final class g_2 {
    public final ArrayList<i_2> c = new ArrayList<>();
}
