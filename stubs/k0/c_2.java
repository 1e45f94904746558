// Stand-in for a camera selection: a holds the selected camera ids.
package k0;

import java.util.Collection;

public final class c_2 {
    public final Collection a;

    public c_2(Collection ids) {
        this.a = ids;
    }
}
