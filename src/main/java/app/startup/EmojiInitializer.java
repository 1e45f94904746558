// The emoji font initializer: holds the context that CallbackRunner kind 15 loads the font for.
package app.startup;

import android.content.Context;

public final class EmojiInitializer {
    /**
     * The context is stored exactly as given; whether it is an application or an activity context
     * is the caller's choice.
     */
    public final Context context;

    public EmojiInitializer(Context context) {
        this.context = context;
    }
}
