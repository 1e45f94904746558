// Stand-in for the registry of MediaFormat keys that formats are converted with.
package e3;

import java.util.HashMap;

public final class f_2 {
    public static final HashMap<String, String> a = new HashMap<>();
}
