// Stand-in for the camera filtering helper: a is the filter that keeps every camera, a(filter,
// cameras) applies a filter.
package z;

import java.util.ArrayList;
import java.util.List;

public final class f_2 {
    public static final o0.f_2 a = ArrayList::new;

    public static List a(o0.f_2 filter, List cameras) {
        return filter.a(cameras);
    }
}
