// Stand-in for a surface combination: b lists its streams in the order a adds them.
package o0;

import java.util.ArrayList;
import java.util.List;

public final class r2_2 {
    public final List<n0.m_2> b = new ArrayList<>();

    public void a(n0.m_2 stream) {
        b.add(stream);
    }
}
