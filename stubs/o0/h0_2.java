// Stand-in for an input edge of a processing node: a holds each output it feeds, with the spec it
// feeds it with.
package o0;

import java.util.LinkedHashMap;
import java.util.Map;

public final class h0_2 {
    public final Map<Object, y0.m_2> a = new LinkedHashMap<>();
}
