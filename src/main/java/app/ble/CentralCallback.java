// The Dart-side central callback API: its messenger, channel suffix and codec, and the
// connection-change send.
package app.ble;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class CentralCallback {
    /**
     * Built on the first getValue and shared by every CentralCallback; each send casts it to
     * z9.l_2.
     */
    public static final Lazy codec = LazyKt.lazy(gc.a_2::b);
    public final z9.f_2 messenger;
    public final String channelSuffix;

    public CentralCallback(z9.f_2 messenger, String channelSuffix) {
        this.messenger = messenger;
        this.channelSuffix = channelSuffix;
    }

    // Sends [deviceId, connected, error] on onConnectionChanged, with "." + suffix when the suffix
    // is not empty.
    public void onConnectionChanged(String deviceId, boolean connected, String error, Function1 completion) {
        // Example: suffix "abc" gives
        // "dev.flutter.pigeon.universal_ble.UniversalBleCallbackChannel.onConnectionChanged.abc".
        String channelName = "dev.flutter.pigeon.universal_ble.UniversalBleCallbackChannel.onConnectionChanged"
                .concat(channelSuffix.length() > 0 ? ".".concat(channelSuffix) : "");
        // A new channel object is made for every send; the reply handler gets the same name, so a
        // missing reply can name the channel in its error, and kind 2 only tags this send site.
        new a1.a_2(messenger, channelName, (z9.l_2) codec.getValue(), null)
                .send(CollectionsKt.listOf(deviceId, connected, error), new ChannelReplyHandler(completion, channelName, 2));
    }
}
