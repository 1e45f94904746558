// Starts loading the emoji font in the background for the given context.
package app.startup;

import android.content.Context;

public final class EmojiInitializer {
    public final Context context;

    public EmojiInitializer(Context context) {
        this.context = context;
    }
}
