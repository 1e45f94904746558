// Finds the system emoji font provider and builds the font config for it; null when the device has
// none.
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.provider.FontRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.emoji.FontConfig;
import app.emoji.FontLoader;

public final class EmojiConfigFactory {
    /**
     * Throws NameNotFoundException if package info cannot be read for the chosen provider's
     * package.
     */
    public static FontConfig create(Context context) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        // Passing 0 as flags adds no extra match filters. Providers are checked in the order the
        // query returns them, and the first one with the system flag wins.
        for (ResolveInfo info : packageManager.queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)) {
            ProviderInfo provider = info.providerInfo;
            // Only a provider shipped with the system is trusted.
            if ((provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                List<byte[]> certificates = new ArrayList<>();
                // Each signing signature becomes one byte array. singletonList wraps all of them
                // as a single certificate set in the request.
                for (Signature signature : packageManager.getPackageInfo(provider.packageName, PackageManager.GET_SIGNATURES).signatures) {
                    certificates.add(signature.toByteArray());
                }
                return new FontConfig(new FontLoader(context, new FontRequest(provider.authority, provider.packageName,
                        "emojicompat-emoji-font", Collections.singletonList(certificates))));
            }
        }
        // Reached when the query finds no provider, or when none of the providers found has
        // FLAG_SYSTEM.
        return null;
    }
}
