// Stand-in for a recording: u receives its events; ended once finalized; persistent recordings
// outlive their surface.
package f1;

import java.util.function.Consumer;

public final class g_2 {
    public final Consumer<Object> u;
    public final boolean persistent;
    public boolean ended;

    public g_2(Consumer<Object> listener, boolean persistent) {
        this.u = listener;
        this.persistent = persistent;
    }
}
