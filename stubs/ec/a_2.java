// Stand-in for a track comparator (kind 2): video tracks first, then by track id.
package ec;

import g3.i_2;
import java.util.Comparator;

public final class a_2 implements Comparator<Object> {
    public a_2(int kind) {
    }

    @Override
    public int compare(Object first, Object second) {
        i_2 a = (i_2) first;
        i_2 b = (i_2) second;
        int byType = Boolean.compare(!isVideo(a), !isVideo(b));
        return byType != 0 ? byType : Integer.compare(a.id, b.id);
    }

    private static boolean isVideo(i_2 track) {
        return track.format.mimeType != null && track.format.mimeType.startsWith("video/");
    }
}
