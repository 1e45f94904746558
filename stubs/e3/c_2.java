// Stand-in for MediaFormat helpers: a number under a key (or the default), and the track format of
// a MediaFormat.
package e3;

import android.media.MediaFormat;

public final class c_2 {
    public static float b(MediaFormat format, String key, float defaultValue) {
        return format.containsKey(key) ? format.getNumber(key).floatValue() : defaultValue;
    }

    public static d3.c_2 a(MediaFormat format) {
        return new d3.c_2(format.getString(MediaFormat.KEY_MIME));
    }
}
