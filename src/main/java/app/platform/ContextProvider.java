// Something that gives the Android context it belongs to.
package app.platform;

import android.content.Context;

public interface ContextProvider {
    Context getContext();
}
