// Stand-in for the back-press dispatcher: the platform back-invoked dispatcher it is attached to.
package d;

import android.window.OnBackInvokedDispatcher;

public final class u_2 {
    public OnBackInvokedDispatcher a;
}
