// Stand-in for the printing plug-in's rasterising job: its context, and the method channel that
// carries the pages to Dart.
package vb;

import android.content.Context;

public final class f_2 {
    public final Context a;
    public final z9.p_2 b;

    public f_2(Context a, z9.p_2 b) {
        this.a = a;
        this.b = b;
    }
}
