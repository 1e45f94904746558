// The Dart-side peripheral callback API: its messenger, channel suffix and codec, and the
// subscription and advertising-state sends.
package app.ble;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class PeripheralCallback {
    /**
     * Its own lazy codec, separate from CentralCallback's although made by the same gc.a_2::b
     * factory.
     */
    public static final Lazy codec = LazyKt.lazy(gc.a_2::b);
    public final z9.f_2 messenger;
    public final String channelSuffix;

    public PeripheralCallback(z9.f_2 messenger, String channelSuffix) {
        this.messenger = messenger;
        this.channelSuffix = channelSuffix;
    }

    // Sends [deviceId, characteristicUuid, subscribed, name] on onCharacteristicSubscriptionChange.
    public void onCharacteristicSubscriptionChange(String deviceId, String characteristicUuid, boolean subscribed, String name, Function1 completion) {
        // Kind 7 only tags this send site; ChannelReplyHandler treats every kind alike.
        send("onCharacteristicSubscriptionChange", CollectionsKt.listOf(deviceId, characteristicUuid, subscribed, name), completion, 7);
    }

    // Sends [state, error] on onAdvertisingStateChange.
    public void onStateChanged(AdvertisingState state, String error, Function1 completion) {
        // Kind 8 tags this send; state goes into the list as the AdvertisingState value and is
        // left to the codec to encode.
        send("onAdvertisingStateChange", CollectionsKt.listOf(state, error), completion, 8);
    }

    /**
     * Shared by both sends: builds the full channel name, opens a channel with the shared codec
     * and sends the argument list, with the reply going to the completion.
     */
    private void send(String method, List<?> arguments, Function1 completion, int kind) {
        // Example: method "onAdvertisingStateChange" with suffix "x" gives
        // "dev.flutter.pigeon.universal_ble.UniversalBlePeripheralCallback.onAdvertisingStateChange.x".
        String channelName = ("dev.flutter.pigeon.universal_ble.UniversalBlePeripheralCallback." + method)
                .concat(channelSuffix.length() > 0 ? ".".concat(channelSuffix) : "");
        // The reply handler gets the same name, so a missing reply reports which channel failed.
        new a1.a_2(messenger, channelName, (z9.l_2) codec.getValue(), null)
                .send(arguments, new ChannelReplyHandler(completion, channelName, kind));
    }
}
