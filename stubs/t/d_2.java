// Stand-in for the camera-id cache: the latest ids c, their count e and the cameras d, guarded by
// b; f tells whether it is filled.
package t;

import java.util.HashMap;

public final class d_2 {
    public final Object b = new Object();
    public final HashMap d = new HashMap<>();
    public Object c;
    public int e;
    public boolean f;
}
