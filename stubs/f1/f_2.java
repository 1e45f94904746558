// Stand-in for the video qualities: d lists the sizes of one quality in order of preference, m all
// qualities from highest, e the default.
package f1;

import android.util.Size;
import java.util.Arrays;
import java.util.List;

public final class f_2 {
    public static final f_2 a = new f_2(new Size(720, 480), new Size(640, 480));
    public static final f_2 b = new f_2(new Size(1280, 720), new Size(960, 720));
    public static final f_2 c = new f_2(new Size(1920, 1080), new Size(1440, 1080));
    public static final f_2 g = new f_2(new Size(3840, 2160), new Size(4096, 2160));
    public static final f_2 e = c;
    public static final List m = Arrays.asList(g, c, b, a);
    public final Iterable d;

    private f_2(Size... sizes) {
        this.d = Arrays.asList(sizes);
    }
}
