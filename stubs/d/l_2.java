// Stand-in for the component activity: its lifecycle registry, fed ON_CREATE from its own onCreate,
// and the observer body that attaches a back-press dispatcher when the activity is created.
package d;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

public class l_2 extends Activity {
    public final LifecycleRegistry l = new LifecycleRegistry(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        l.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    public static void l(u_2 dispatcher, l_2 activity, Object source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            dispatcher.a = activity.getOnBackInvokedDispatcher();
        }
    }
}
