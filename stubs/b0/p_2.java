// Stand-in for the writer of one container's codec table: b gives each video mime type the set of
// audio mime types it pairs with.
package b0;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class p_2 {
    private final Map table;

    public p_2(int key, Map table) {
        this.table = table;
    }

    public void b(List videoMimes, List audioMimes) {
        for (Object mime : videoMimes) {
            Set audio = (Set) table.get(mime);
            if (audio == null) {
                audio = new LinkedHashSet<>();
                table.put(mime, audio);
            }
            audio.addAll(audioMimes);
        }
    }
}
