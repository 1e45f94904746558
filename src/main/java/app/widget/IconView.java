// A view whose mouse pointer icon can be set; it gives its own context as a ContextProvider.
package app.widget;

import android.content.Context;
import android.view.View;

import app.platform.ContextProvider;

public final class IconView extends View implements ContextProvider {
    /**
     * Only the context constructor exists. XML inflation calls a constructor that also takes an
     * AttributeSet, so this view cannot be inflated from a layout.
     */
    public IconView(Context context) {
        super(context);
    }
}
