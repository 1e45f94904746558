/*
 * Runnable holding a target, two values and a boolean that runs one of four callbacks chosen by
 * kind. Kind 0 notifies a device of a changed characteristic through the peripheral's GATT server.
 * Kind 1 reports a pair state change on the onPairStateChange channel, and kind 2 replaces a
 * VideoRecorder's surface request. Any other kind forwards a visited-history update for a web view
 * client. The first constructor fixes kind 1 and takes the boolean before arg2.
 */
package app.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.webkit.WebView;

import app.webview.WebViewReplyHandler;
import c0.p4_2;

import kotlin.collections.CollectionsKt;

public final class NotifyTask implements Runnable {
    // Selects which of the bundled callbacks run() executes.
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final boolean flag;

    /**
     * The order here is manager, device id, paired flag, characteristic UUID, which matches what
     * kind 1 reads; it differs from the general constructor below.
     */
    public NotifyTask(BleManager target, String arg1, boolean flag, String arg2) {
        this.kind = 1;
        this.target = target;
        this.arg1 = arg1;
        this.flag = flag;
        this.arg2 = arg2;
    }

    public NotifyTask(int kind, Object target, Object arg1, Object arg2, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BlePeripheral peripheral = (BlePeripheral) this.target;
                BluetoothDevice device = (BluetoothDevice) this.arg1;
                BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) this.arg2;
                // This is passed as the confirm parameter of notifyCharacteristicChanged: true
                // asks for an indication that the device must confirm, false sends a plain
                // notification.
                boolean confirm = this.flag;
                BluetoothGattServer bluetoothGattServer = peripheral.gattServer;
                // Without a GATT server the notification is dropped and no error is raised.
                if (bluetoothGattServer != null) {
                    bluetoothGattServer.notifyCharacteristicChanged(device, characteristic, confirm);
                    return;
                }
                return;
            case 1:
                BleManager plugin = (BleManager) this.target;
                String deviceId = (String) this.arg1;
                boolean isPaired = this.flag;
                String characteristicUuid = (String) this.arg2;
                CentralCallback callbackChannel = plugin.callbacks;
                if (callbackChannel != null) {
                    SwitchFunction completion = new SwitchFunction(3);
                    String name = "dev.flutter.pigeon.universal_ble.UniversalBleCallbackChannel.onPairStateChange";
                    // A non-empty channelSuffix is appended after a dot; an empty suffix keeps the
                    // base name.
                    String suffix = callbackChannel.channelSuffix;
                    if (suffix.length() > 0) {
                        name = "dev.flutter.pigeon.universal_ble.UniversalBleCallbackChannel.onPairStateChange." + suffix;
                    }
                    // The values are sent as device id, paired flag boxed as a Boolean, and
                    // characteristic UUID; ChannelReplyHandler receives the completion, the
                    // channel name and kind 3.
                    new a1.a_2(callbackChannel.messenger, name, (z9.l_2) CentralCallback.codec.getValue(), null).send(CollectionsKt.listOf(deviceId, Boolean.valueOf(isPaired), characteristicUuid), new ChannelReplyHandler(completion, name, 3));
                    return;
                }
                return;
            case 2:
                app.recorder.VideoRecorder host = (app.recorder.VideoRecorder) this.target;
                app.common.SurfaceRequestInfo request = (app.common.SurfaceRequestInfo) this.arg1;
                app.camera.TimebaseInfo listener = (app.camera.TimebaseInfo) this.arg2;
                app.common.SurfaceRequestInfo current = host.surfaceRequest;
                // An earlier request is cancelled only while its serviced future is still
                // unfinished; one that has already completed is left alone.
                if (current != null && !current.servicedState.future.isDone()) {
                    host.surfaceRequest.cancel();
                }
                // The host's fields are replaced before onSurfaceRequested is called with the new request.
                host.m0 = this.flag;
                host.surfaceRequest = request;
                host.timebase = listener;
                host.onSurfaceRequested(request, listener, true);
                return;
            default:
                ja.e1_2 pigeon_instance = (ja.e1_2) this.target;
                WebView view = (WebView) this.arg1;
                String url = (String) this.arg2;
                boolean isReload = this.flag;
                SwitchFunction pigeonVoidResult = new SwitchFunction(17);
                ja.g_2 api = pigeon_instance.a;
                p4_2 registrar = api.a;
                ea.x_2 instanceManager = (ea.x_2) registrar.m;
                // If d returns false for this instance, the result is given a
                // missing-instance-error and nothing is sent.
                if (!instanceManager.d(pigeon_instance)) {
                    pigeonVoidResult.invoke(new ma.g_2(new ma.f_2(new ja.a_2("missing-instance-error", "Callback to `WebViewClient.doUpdateVisitedHistory` failed because native instance was not in the instance manager.", ""))));
                    return;
                } else {
                    // The values are sent as instance, view, url and the reload flag boxed as a
                    // Boolean, with WebViewReplyHandler kind 3.
                    new a1.a_2((z9.f_2) registrar.l, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.doUpdateVisitedHistory", registrar.i(), null).send(CollectionsKt.listOf(pigeon_instance, view, url, Boolean.valueOf(isReload)), new WebViewReplyHandler(pigeonVoidResult, 3));
                    return;
                }
        }
    }
}
