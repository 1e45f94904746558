// Stand-in for the codec tables of the video container formats: the extra mime types, the lazy
// tables ConfigSupplier 13-15 build, and a() for the Dolby Vision table.
package l1;

import android.media.MediaFormat;
import app.ble.ConfigSupplier;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public final class d_2 {
    public static final String a = MediaFormat.MIMETYPE_VIDEO_HEVC;
    public static final String b = MediaFormat.MIMETYPE_VIDEO_VP9;
    public static final String c = MediaFormat.MIMETYPE_AUDIO_OPUS;
    public static final String d = MediaFormat.MIMETYPE_VIDEO_MPEG2;
    public static final String e = MediaFormat.MIMETYPE_VIDEO_AV1;
    public static final String f = MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION;
    public static final Lazy g = LazyKt.lazy(new ConfigSupplier(13));
    public static final Lazy h = LazyKt.lazy(new ConfigSupplier(14));
    public static final Lazy i = LazyKt.lazy(new ConfigSupplier(15));

    public static f_2 a() {
        LinkedHashMap table = new LinkedHashMap<>();
        LinkedHashMap inner = new LinkedHashMap<>();
        table.put(0, inner);
        new b0.p_2(0, inner).b(CollectionsKt.listOf(f), (List) h.getValue());
        return new f_2(table);
    }
}
