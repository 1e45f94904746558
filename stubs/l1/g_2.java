// Stand-in for the encoder-profile registry: a holds the profiles looked up so far.
package l1;

import java.util.LinkedHashMap;

public final class g_2 {
    public static final LinkedHashMap a = new LinkedHashMap<>();
}
