// Stand-in for the camera provider holder; INSTANCE is the one holder.
package cameraprovider;

public final class ProviderHolder {
    public static final ProviderHolder INSTANCE = new ProviderHolder();

    private ProviderHolder() {
    }
}
