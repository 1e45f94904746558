// Stand-in for the component activity: its lifecycle registry, and the observer body that attaches a back-press dispatcher when the activity is created.
package d;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

public class l_2 extends Activity {
    public final LifecycleRegistry l = new LifecycleRegistry(this);

    public static void l(u_2 dispatcher, l_2 activity, Object source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            dispatcher.a = activity.getOnBackInvokedDispatcher();
        }
    }
}
