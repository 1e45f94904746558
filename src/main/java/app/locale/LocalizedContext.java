// The context whose string resources are looked up by name, and the Locale of a language tag.
package app.locale;

import android.content.Context;

import java.util.Locale;

public final class LocalizedContext {
    public final Context context;

    public LocalizedContext(Context context) {
        this.context = context;
    }

    /**
     * The argument is parsed as an IETF BCP 47 tag. forLanguageTag does not throw on an ill-formed
     * tag; it keeps what it parsed before the bad part. A null tag throws NullPointerException.
     */
    public static Locale localeFromTag(String tag) {
        return Locale.forLanguageTag(tag);
    }
}
