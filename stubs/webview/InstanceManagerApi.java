// Stand-in for the web-view plug-in's instance-manager host API: the messenger and codec the
// removal messages go through.
package webview;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class InstanceManagerApi {
    public static final Lazy codec = LazyKt.lazy(z9.l_2::new);
    public final z9.f_2 messenger;

    public InstanceManagerApi(z9.f_2 messenger) {
        this.messenger = messenger;
    }
}
