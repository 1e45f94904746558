// The Dart-side peripheral callback API: its messenger, channel suffix and codec, and the
// subscription and advertising-state sends.
package app.ble;

import java.util.List;

public final class PeripheralCallback {
    public static final ma.i_2 codec = new ma.i_2(gc.a_2::b);
    public final z9.f_2 messenger;
    public final String channelSuffix;

    public PeripheralCallback(z9.f_2 messenger, String channelSuffix) {
        this.messenger = messenger;
        this.channelSuffix = channelSuffix;
    }

    // Sends [deviceId, characteristicUuid, subscribed, name] on onCharacteristicSubscriptionChange.
    public void b(String deviceId, String characteristicUuid, boolean subscribed, String name, ab.l_2 completion) {
        send("onCharacteristicSubscriptionChange", na.k_2.c(deviceId, characteristicUuid, subscribed, name), completion, 7);
    }

    // Sends [state, error] on onAdvertisingStateChange.
    public void onStateChanged(AdvertisingState state, String error, ab.l_2 completion) {
        send("onAdvertisingStateChange", na.k_2.c(state, error), completion, 8);
    }

    private void send(String method, List<?> arguments, ab.l_2 completion, int kind) {
        String channelName = ("dev.flutter.pigeon.universal_ble.UniversalBlePeripheralCallback." + method)
                .concat(channelSuffix.length() > 0 ? ".".concat(channelSuffix) : "");
        new a1.a_2(messenger, channelName, (z9.l_2) codec.getValue(), null)
                .N(arguments, new ChannelReplyHandler(completion, channelName, kind));
    }
}
