/*
 * Runnable that performs one posted action, chosen by kind, using target as the receiver, payload
 * as its object input and value as its int input. Kinds 0 and 1 forward a peripheral's
 * connection-state or MTU change to the Flutter side over a message channel. Kinds 2 and 3 report
 * a central connection or disconnection to the manager's callbacks. Kinds 4 and 5 feed a result or
 * a send-intent failure into a d.k_2 registry. Kind 6 and the default branch pass the value on to
 * other objects.
 */
package app.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.content.IntentSender;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final int value;

    /**
     * The first two constructors differ only in whether payload or value comes second; the third
     * always sets kind 7, which the default branch handles, and keeps only the session, the frame
     * and the int.
     */
    public DispatchTask(Object target, Object payload, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.value = value;
    }

    public DispatchTask(Object target, int value, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.payload = payload;
    }

    public DispatchTask(o0.o_2 session, y.g_2 config, b0.k1_2 frame, int i) {
        this.kind = 7;
        this.target = session;
        this.payload = frame;
        this.value = i;
    }

    @Override
    public final void run() {
        SwitchFunction reply;
        int i = this.kind;
        Object obj = this.payload;
        int i2 = this.value;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                BlePeripheral peripheral = (BlePeripheral) obj2;
                BluetoothDevice bluetoothDevice = (BluetoothDevice) obj;
                PeripheralCallback callbackApi = peripheral.callbackApi;
                String address = bluetoothDevice.getAddress();
                address.getClass();
                // The peripheral is reported as connected only when value equals 2; any other
                // value sends false.
                boolean z = i2 == 2;
                reply = new SwitchFunction(0);
                callbackApi.getClass();
                String codecName = callbackApi.channelSuffix;
                // The suffix is added after a dot only when one is set: suffix abc gives
                // ...onConnectionStateChange.abc, and an empty suffix gives the bare channel name.
                String joinToString = "dev.flutter.pigeon.universal_ble.UniversalBlePeripheralCallback.onConnectionStateChange"
                        .concat(codecName.length() > 0 ? ".".concat(codecName) : "");
                z9.f_2 messenger = callbackApi.messenger;
                Lazy codecHolder = PeripheralCallback.codec;
                z9.l_2 codec = gc.a_2.b();
                new a1.a_2(messenger, joinToString, codec, null).send(CollectionsKt.listOf(address, Boolean.valueOf(z)), new ChannelReplyHandler(reply, joinToString, 6));
                break;
            case 1:
                BlePeripheral peripheral2 = (BlePeripheral) obj2;
                String str = (String) obj;
                PeripheralCallback callbackApi2 = peripheral2.callbackApi;
                // The int value is widened to long so that the message carries a Long next to the
                // device id.
                long mtu = i2;
                reply = new SwitchFunction(2);
                callbackApi2.getClass();
                String codecName2 = callbackApi2.channelSuffix;
                String joinToString2 = "dev.flutter.pigeon.universal_ble.UniversalBlePeripheralCallback.onMtuChange"
                        .concat(codecName2.length() > 0 ? ".".concat(codecName2) : "");
                z9.f_2 messenger2 = callbackApi2.messenger;
                Lazy codecHolder2 = PeripheralCallback.codec;
                z9.l_2 codec2 = gc.a_2.b();
                new a1.a_2(messenger2, joinToString2, codec2, null).send(CollectionsKt.listOf(str, Long.valueOf(mtu)), new ChannelReplyHandler(reply, joinToString2, 4));
                break;
            case 2:
                BleManager manager = (BleManager) obj2;
                BluetoothGatt bluetoothGatt = (BluetoothGatt) obj;
                CentralCallback callbacks = manager.callbacks;
                // With no callbacks registered, the event is dropped without any report.
                if (callbacks != null) {
                    String address2 = bluetoothGatt.getDevice().getAddress();
                    address2.getClass();
                    // Connected is true here and false in kind 3; both turn value into an error
                    // through ErrorFactory.fromStatus.
                    callbacks.onConnectionChanged(address2, true, ErrorFactory.fromStatus(i2), new SwitchFunction(3));
                    break;
                } else {
                    break;
                }
            case 3:
                BleManager manager2 = (BleManager) obj2;
                String str2 = (String) obj;
                CentralCallback callbacks2 = manager2.callbacks;
                if (callbacks2 != null) {
                    callbacks2.onConnectionChanged(str2, false, ErrorFactory.fromStatus(i2), new SwitchFunction(3));
                    break;
                } else {
                    break;
                }
            case 4:
                d.k_2 registry = (d.k_2) obj2;
                Object obj3 = ((g.a_2) obj).l;
                // The int value is the lookup key; if it maps to no name, nothing happens.
                String str3 = (String) registry.a.get(i2);
                if (str3 != null) {
                    f.b_2 entry = (f.b_2) registry.e.get(str3);
                    // Without an entry or its callback, the result is stored in f after the name
                    // is removed from g; with one, the result is delivered only if the name could
                    // be removed from d, so a second delivery for the same name is skipped.
                    if ((entry != null ? entry.a : null) == null) {
                        registry.g.remove(str3);
                        registry.f.put(str3, obj3);
                        break;
                    } else {
                        q.r callback = entry.a;
                        if (registry.d.remove(str3)) {
                            callback.b(obj3);
                            break;
                        } else {
                            break;
                        }
                    }
                } else {
                    break;
                }
            case 5:
                d.k_2 registry2 = (d.k_2) obj2;
                IntentSender.SendIntentException sendIntentException = (IntentSender.SendIntentException) obj;
                // The exception travels as an Intent extra under the send-intent-exception key,
                // and registry2.a receives value, 0 and that intent.
                Intent intent = new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST");
                intent.putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException);
                registry2.a(i2, 0, intent);
                break;
            case 6:
                Object obj4 = ((i0.m1_2) obj2).d;
                ((j3.d_2) obj4).p(i2, obj);
                break;
            default:
                ((o0.o_2) obj2).d(y.g_2.g((b0.k1_2) obj), i2);
                break;
        }
    }
}
