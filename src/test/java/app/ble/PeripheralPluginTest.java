/*
 * Robolectric tests for the BLE peripheral plugin, checking what it hands to the GATT server, the
 * advertiser and the Dart callback channels. Two shadows record connect, notify and
 * startAdvertising calls into the static calls list, which the instance initializer clears for
 * each test. Dart is simulated on one messenger: dart registers reply handlers on callback
 * channels and collects what arrives, while ask sends a request on the host channel and collects
 * the replies. Field initializers run in order, so the adapter is enabled and named Old before the
 * plugin is built.
 */
package app.ble;

import static android.bluetooth.BluetoothProfile.STATE_CONNECTED;
import static android.bluetooth.BluetoothProfile.STATE_DISCONNECTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.os.Build;
import android.os.ParcelUuid;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothGattServer;
import org.robolectric.shadows.ShadowBluetoothLeAdvertiser;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PeripheralPluginTest.Server.class, PeripheralPluginTest.Advertiser.class})
public class PeripheralPluginTest {
    // Device address, characteristic UUID, service UUID and the channel prefix shared by every
    // Dart-side channel.
    static final String A = "00:00:00:00:0A:01", C = "00002a37-0000-1000-8000-00805f9b34fb",
            S = "0000180d-0000-1000-8000-00805f9b34fb", P = "dev.flutter.pigeon.universal_ble.UniversalBlePeripheral";
    // What reached the GATT server and the advertiser.
    static final List<Object> calls = new ArrayList<>();

    @Implements(BluetoothGattServer.class)
    public static class Server extends ShadowBluetoothGattServer {
        @Implementation
        protected boolean connect(BluetoothDevice device, boolean autoConnect) {
            // Records the device address and autoConnect flag; the result is true because add on a
            // list always returns true.
            return calls.add("connect " + device.getAddress() + " " + autoConnect);
        }

        @Implementation
        protected boolean notifyCharacteristicChanged(BluetoothDevice device, BluetoothGattCharacteristic c, boolean confirm) {
            // Records only the confirm flag of each notification sent.
            return calls.add(confirm);
        }
    }

    @Implements(BluetoothLeAdvertiser.class)
    public static class Advertiser extends ShadowBluetoothLeAdvertiser {
        @Implementation
        protected void startAdvertising(AdvertiseSettings s, AdvertiseData data, AdvertiseData response, AdvertiseCallback c) {
            // Records all four arguments so a test can read settings, data, scan response and
            // callback by position.
            calls.add(List.of(s, data, response, c));
        }
    }

    final Application app = RuntimeEnvironment.getApplication();
    final z9.f_2 messenger = new z9.f_2();
    // The shadow adapter is enabled and renamed Old in the initializer that follows.
    final BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();

    {
        // calls is static and shared by the shadows, so it is emptied for every new test instance.
        calls.clear();
        shadowOf(adapter).setEnabled(true);
        // Old is the name the plugin must remember and put back around advertising.
        adapter.setName("Old");
    }

    final PeripheralPlugin plugin = new PeripheralPlugin(app, messenger);
    // The callback the plugin gives its GATT server; tests call it directly to play the part of
    // the stack.
    final BluetoothGattServerCallback server = plugin.peripheral.serverCallback;
    final BluetoothDevice device = adapter.getRemoteDevice(A);
    // Characteristic C with properties 48 and permissions 1, carrying the client configuration
    // descriptor added below.
    final BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(UUID.fromString(C), 48, 1);
    final BluetoothGattDescriptor config = new BluetoothGattDescriptor(BlePeripheral.CLIENT_CONFIG, 16);

    {
        characteristic.addDescriptor(config);
    }

    // Registers a handler on each named callback channel, answers every message with an empty list
    // and returns the list the messages go into; it fills only as messages arrive.
    List<Object> dart(String... methods) {
        List<Object> got = new ArrayList<>();
        for (String m : methods) {
            new a1.a_2(messenger, P + "Callback." + m, gc.a_2.b(), null).setMessageHandler((msg, reply) -> {
                got.add(msg);
                reply.reply(List.of());
            });
        }
        return got;
    }

    // Calls has/requestAdvertisePermission as Dart does.
    List<Object> ask(String method) {
        List<Object> replies = new ArrayList<>();
        // Sends a null request; the list stays empty until the host replies, which lets a pending
        // permission request be seen.
        new a1.a_2(messenger, P + "Channel." + method + "AdvertisePermission", gc.a_2.b(), null).send(null, replies::add);
        return replies;
    }

    List<?> advertise(String name, Long timeout, DeviceAdvertisementRole role) {
        // Always advertises manufacturer 76 with bytes 1, 2 and service S; the looper is idled so
        // the start reaches the advertiser, and the last recorded call must be its argument list.
        plugin.startAdvertising(name, timeout, role, new ManufacturerData(76, new byte[]{1, 2}), List.of(S));
        idleMainLooper();
        return (List<?>) calls.get(calls.size() - 1);
    }

    // Name included?, service UUIDs, manufacturer bytes.
    static List<Object> content(Object data) {
        AdvertiseData d = (AdvertiseData) data;
        byte[] bytes = d.getManufacturerSpecificData().get(76);
        // Manufacturer bytes are rendered as a string such as [1, 2], or null when id 76 is
        // absent.
        return Arrays.asList(d.getIncludeDeviceName(), d.getServiceUuids(), bytes == null ? null : Arrays.toString(bytes));
    }

    @Test
    public void advertisingSettingsAndDataReachTheAdvertiser() {
        // With these response options the advertise data carries the name and service UUIDs, while
        // the scan response carries only the manufacturer bytes.
        List<?> call = advertise("Dev", 1000L, new DeviceAdvertisementRole(new ScanResponseOptions(true, null)));
        AdvertiseSettings settings = (AdvertiseSettings) call.get(0);
        assertEquals(List.of(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH, AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY, 1000, true),
                List.of(settings.getTxPowerLevel(), settings.getMode(), settings.getTimeout(), settings.isConnectable()));
        List<ParcelUuid> uuids = List.of(ParcelUuid.fromString(S));
        assertEquals(Arrays.asList(true, uuids, null), content(call.get(1)));
        assertEquals(Arrays.asList(false, List.of(), "[1, 2]"), content(call.get(2)));
        // The advertiser gets the plugin's own callback, the one advertisingStateReachesDart
        // drives.
        assertSame(plugin.peripheral.advertiseCallback, call.get(3));
        assertEquals("Dev", adapter.getName());
        // A second rename keeps the name from before the first.
        call = advertise("Other", null, new DeviceAdvertisementRole(new ScanResponseOptions(false, true)));
        assertEquals(0, ((AdvertiseSettings) call.get(0)).getTimeout());
        assertEquals(Arrays.asList(true, List.of(), "[1, 2]"), content(call.get(1)));
        assertEquals(Arrays.asList(false, uuids, null), content(call.get(2)));
        assertEquals(List.of("Other", "Old"), List.of(adapter.getName(), plugin.peripheral.previousName));
        // With no name and no role, everything but the name goes into the advertise data and the
        // adapter keeps Other.
        assertEquals(Arrays.asList(false, uuids, "[1, 2]"), content(advertise(null, null, null).get(1)));
        assertEquals("Other", adapter.getName());
    }

    @Test
    public void advertisingStateReachesDart() {
        List<Object> got = dart("onAdvertisingStateChange");
        advertise("Dev", null, null);
        // Success reaches Dart as state 1 with no error.
        plugin.peripheral.advertiseCallback.onStartSuccess(null);
        idleMainLooper();
        // Codes 1 to 5 each map to a fixed message; any other code is reported with its number,
        // and every failure uses state 2.
        for (int code : new int[]{1, 2, 3, 4, 5, 99}) {
            plugin.peripheral.advertiseCallback.onStartFailure(code);
        }
        idleMainLooper();
        // By the end the adapter carries the name it had before advertising.
        assertEquals("Old", adapter.getName());
        assertEquals(List.of(Arrays.asList(1, null), List.of(2, "Data too large"), List.of(2, "Too many advertisers"),
                List.of(2, "Already started"), List.of(2, "Internal error"), List.of(2, "Feature unsupported"),
                List.of(2, "Failed to start advertising: 99")), got);
    }

    @Test
    public void serverEventsReachDartAndTheServer() {
        List<Object> got = dart("onConnectionStateChange", "onMtuChange", "onCharacteristicSubscriptionChange");
        shadowOf(device).setName("Watch");
        BluetoothGattDescriptor other = new BluetoothGattDescriptor(UUID.fromString(S), 16);
        characteristic.addDescriptor(other);
        // A connection reaches Dart as the address and true and makes the server connect back with
        // autoConnect true; a disconnection reaches Dart as false.
        server.onConnectionStateChange(device, 0, STATE_CONNECTED);
        server.onConnectionStateChange(device, 0, STATE_DISCONNECTED);
        // The MTU arrives in Dart as a long.
        server.onMtuChanged(device, 185);
        // Value 2, 0 on the configuration descriptor sends a notification with confirm true and 1,
        // 0 one with confirm false; the write to the other descriptor sends nothing.
        server.onDescriptorWriteRequest(device, 1, config, false, true, 0, new byte[]{2, 0});
        server.onDescriptorWriteRequest(device, 2, config, false, false, 0, new byte[]{1, 0});
        server.onDescriptorWriteRequest(device, 3, other, false, true, 0, new byte[]{1, 0});
        // 0, 0 is the only write Dart hears of: a subscription change for C with false and the
        // device name.
        server.onDescriptorWriteRequest(device, 4, config, false, false, 0, new byte[]{0, 0});
        idleMainLooper();
        assertEquals(List.of(List.of(A, true), List.of(A, false), List.of(A, 185L), List.of(A, C, false, "Watch")), got);
        // Indication (2) asks for confirmation, notification (1) not.
        assertEquals(List.of("connect " + A + " true", true, false), calls);
        // Only the two writes that asked for a response, requests 1 and 3, got one.
        assertEquals(2, shadowOf(plugin.peripheral.gattServer).getResponses().size());
    }

    @Test
    public void addedServiceReachesDart() {
        List<Object> got = dart("onServiceAdded");
        List<Permission> permissions = List.of(Permission.READABLE, Permission.WRITE_ENCRYPTION_REQUIRED);
        // READABLE and WRITE_ENCRYPTION_REQUIRED must combine into permission value 33 on the
        // added characteristic, while properties pass through unchanged.
        plugin.addService(S, List.of(new PeripheralCharacteristic(C, 48, permissions)));
        BluetoothGattService service = plugin.peripheral.gattServer.getService(UUID.fromString(S));
        BluetoothGattCharacteristic added = service.getCharacteristic(UUID.fromString(C));
        assertEquals(List.of(48, 33), List.of(added.getProperties(), added.getPermissions()));
        // The shadow server answers no addService: the stack's answers come by hand.
        server.onServiceAdded(0, service);
        // A nonzero status is reported with its number; status 0 arrives with no error.
        server.onServiceAdded(133, service);
        idleMainLooper();
        assertEquals(List.of(Arrays.asList(S, null), List.of(S, "FAILED (status 133)")), got);
    }

    @Test
    public void advertisePermission() {
        // At SDK 30 both calls answer true without any Activity.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        assertEquals(List.of(List.of(true), List.of(true)), List.of(ask("has").get(0), ask("request").get(0)));
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        // At SDK 35 without a grant, has answers false, and request fails with code 0 because the
        // plugin built from the application has no Activity.
        assertEquals(List.of(List.of(false)), ask("has"));
        assertEquals(List.of(Arrays.asList(0, "Activity is not available to request BLUETOOTH_ADVERTISE permission.", null)),
                ask("request"));
        // The host builds the plug-in from its Activity, which asks for the permission.
        PeripheralPlugin plugin = new PeripheralPlugin(Robolectric.buildActivity(Activity.class).get(), messenger);
        PermissionHandler handler = plugin.permissionHandler;
        // The request stays pending: no reply yet, and the Activity has asked for
        // BLUETOOTH_ADVERTISE.
        List<Object> first = ask("request");
        assertEquals(List.of(), first);
        assertEquals("android.permission.BLUETOOTH_ADVERTISE",
                shadowOf(handler.activity).getLastRequestedPermission().requestedPermissions[0]);
        // A second request while the first is pending fails at once with code 1.
        assertEquals(List.of(Arrays.asList(1, "BLUETOOTH_ADVERTISE permission request already in progress", null)), ask("request"));
        // A result for another request code is not handled; the matching one is, and it answers
        // the pending request with true.
        assertFalse(handler.onRequestPermissionsResult(handler.requestCode + 1, new int[]{0}));
        assertTrue(handler.onRequestPermissionsResult(handler.requestCode, new int[]{0}));
        assertEquals(List.of(List.of(true)), first);
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_ADVERTISE");
        // Once granted, has is true and request answers true without prompting.
        assertEquals(List.of(List.of(true), List.of(true)), List.of(ask("has").get(0), ask("request").get(0)));
        // Without a handler, has answers false even though the permission is granted, and request
        // fails with code 0.
        plugin.permissionHandler = null;
        assertEquals(List.of(List.of(false)), ask("has"));
        assertEquals(List.of(Arrays.asList(0, "PermissionHandler is not initialized", null)), ask("request"));
    }
}
