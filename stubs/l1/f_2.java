// Stand-in for the codec table of one dynamic range: a maps the container key (0, 1) to its map of
// video mime type to audio mime types.
package l1;

import java.util.Map;

public final class f_2 {
    public final Map a;

    public f_2(Map table) {
        this.a = table;
    }
}
