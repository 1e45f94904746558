// Stand-in for a camera bound by the provider: the use cases bound to it, and whether it was
// released.
package cameraprovider;

import java.util.ArrayList;

public final class BoundCamera {
    public final ArrayList<Object> useCases = new ArrayList<>();
    public boolean released;
}
