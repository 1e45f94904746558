// The host's part, played under Robolectric: attaches both BLE plug-ins to the stand-in messenger
// with a Dart-side handler that prints each message, drives the shadow Bluetooth stack, and answers
// the network check once. Run alone (the test run leaves it out):
//     mvn -q test -Dtest=BleExample -Dsurefire.failIfNoSpecifiedTests=false
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.ble.BleManager;
import app.ble.PeripheralPlugin;
import app.core.DelegatingHolder;

@RunWith(RobolectricTestRunner.class)
public class BleExample {
    /**
     * Each Dart-side handler listens on one of these prefixes plus a method name; dartSide prints
     * everything after the second-to-last dot, so a central line starts with
     * "UniversalBleCallbackChannel." and a peripheral line with "UniversalBlePeripheralCallback.".
     */
    private static final String CENTRAL = "dev.flutter.pigeon.universal_ble.UniversalBleCallbackChannel.";
    private static final String PERIPHERAL = "dev.flutter.pigeon.universal_ble.UniversalBlePeripheralCallback.";
    /**
     * One codec serves every handler: it decodes the incoming message and encodes the reply, so
     * both directions use the same format.
     */
    private final z9.l_2 codec = new z9.l_2();

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        z9.f_2 messenger = new z9.f_2();
        // All handlers are set before either plug-in is built, so every callback the plug-ins send
        // during the run already has a channel listener that prints it and replies.
        for (String method : new String[]{"onAvailabilityChanged", "onConnectionChanged", "onValueChanged", "onPairStateChange"}) {
            dartSide(messenger, CENTRAL + method);
        }
        for (String method : new String[]{"onAdvertisingStateChange", "onConnectionStateChange", "onMtuChange",
                "onServiceAdded", "onCharacteristicSubscriptionChange"}) {
            dartSide(messenger, PERIPHERAL + method);
        }
        BleManager central = new BleManager(app, messenger);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();

        // Going OFF and then ON makes two ACTION_STATE_CHANGED broadcasts; BleManager's receiver
        // posts a TaskRunner of kind 1 for each, and each setAdapterState idles the looper so
        // those posts run in order.
        setAdapterState(app, adapter, BluetoothAdapter.STATE_OFF);
        setAdapterState(app, adapter, BluetoothAdapter.STATE_ON);

        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:AA:BB");
        // connect keeps the gatt that connectGatt returns in gatts under the address, which is why
        // the next line can read it back.
        central.connect(device.getAddress());
        BluetoothGatt gatt = central.gatts.get(device.getAddress());
        // notifyConnection drives the callback given to connectGatt, BleManager.gattCallback; with
        // status 0 it posts a ConnectionNotifyTask and the listener check, and idling the main
        // looper runs both.
        shadowOf(gatt).notifyConnection(device.getAddress());
        ShadowLooper.idleMainLooper();
        // The characteristic belongs to no service; only its UUID and the value passed beside it
        // reach the callback.
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(
                UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        // getGattCallback hands back the gattCallback that connect passed; the three-argument form
        // posts a CallbackTask of kind 2 carrying the bytes 1, 2, 3.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic, new byte[]{1, 2, 3});
        ShadowLooper.idleMainLooper();
        // The disconnection removes the gatt from gatts, closes it and fails the device's pending
        // requests before the report is posted; the idle runs those posts.
        shadowOf(gatt).notifyDisconnection(device.getAddress());
        ShadowLooper.idleMainLooper();

        PeripheralPlugin peripheral = new PeripheralPlugin(app, messenger);
        peripheral.startAdvertising("Example", null, null, null,
                Collections.singletonList("0000180d-0000-1000-8000-00805f9b34fb"));
        // The idle runs whatever starting the advertisement posted on the main looper before the
        // network check starts.
        ShadowLooper.idleMainLooper();

        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // The handler is set through one object on "network_check" and the call goes through a
        // second object built with the same messenger and name.
        new z9.p_2(messenger, "network_check").setMethodCallHandler(new DelegatingHolder(new DelegatingHolder(connectivity, 0), 0));
        // The anonymous callback prints the outcome whichever way the call ends: a result, an
        // error with code and message, or no implementation.
        new z9.p_2(messenger, "network_check").invokeMethod("check", null, new y9.p_2() {
            @Override
            public void success(Object result) {
                System.out.println("network_check check -> " + result);
            }

            @Override
            public void error(String code, String message, Object details) {
                System.out.println("network_check check -> error " + code + ": " + message);
            }

            @Override
            public void notImplemented() {
                System.out.println("network_check check -> not implemented");
            }
        });
    }

    // What the Dart side would register: prints the channel and the decoded arguments, and answers
    // success.
    private void dartSide(z9.f_2 messenger, String channel) {
        messenger.setMessageHandler(channel, (message, reply) -> {
            List<?> arguments = (List<?>) codec.decode(message);
            // Finds the second-to-last dot: for
            // "dev.flutter.pigeon.universal_ble.UniversalBleCallbackChannel.onValueChanged" the
            // last dot precedes "onValueChanged", the search before it stops at the dot before
            // "UniversalBleCallbackChannel", and the text after that is kept.
            StringBuilder text = new StringBuilder(channel.substring(channel.lastIndexOf('.', channel.lastIndexOf('.') - 1) + 1));
            for (Object argument : arguments) {
                // Byte arrays print element by element, so the characteristic change shows as [1,
                // 2, 3]; any other argument prints through its own string form.
                text.append(' ').append(argument instanceof byte[] ? Arrays.toString((byte[]) argument) : argument);
            }
            System.out.println(text);
            // Every channel gets the same reply, an encoded empty list, whatever it was sent.
            reply.accept(codec.encode(Collections.emptyList()));
        });
    }

    private static void setAdapterState(Application app, BluetoothAdapter adapter, int state) {
        // The state is set before the broadcast goes out, so anything that reads the adapter while
        // the broadcast is handled sees the new state.
        shadowOf(adapter).setState(state);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
        ShadowLooper.idleMainLooper();
    }
}
