/*
 * These Robolectric tests drive BleManager through its own gatt callback, adapter and bond
 * broadcasts, scanner and request methods. They check two things: which messages reach the Dart
 * side over the callback channel, and what each request is answered with. Dart handlers must be
 * registered with dart() before events fire, and idleMainLooper must run before asserting, because
 * the manager posts its sends and delayed closes to the main looper. Answers to Callback-style
 * requests collect in results and answers to ResultReply requests collect in replies, so
 * assertions index both lists in call order.
 */
package app.ble;

import static android.bluetooth.BluetoothDevice.ACTION_BOND_STATE_CHANGED;
import static android.bluetooth.BluetoothDevice.BOND_BONDED;
import static android.bluetooth.BluetoothDevice.BOND_BONDING;
import static android.bluetooth.BluetoothDevice.BOND_NONE;
import static android.bluetooth.BluetoothDevice.EXTRA_BOND_STATE;
import static android.bluetooth.BluetoothDevice.EXTRA_DEVICE;
import static android.bluetooth.BluetoothProfile.STATE_CONNECTED;
import static android.bluetooth.BluetoothProfile.STATE_DISCONNECTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowLog;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class CentralPluginTest {
    /**
     * U and S are the characteristic and service UUIDs used throughout. CB is prefixed to a
     * callback method name to form the channel that both dart() and the manager use. A, B and C
     * are three device addresses.
     */
    static final String U = "00002a37-0000-1000-8000-00805f9b34fb", CB = "dev.flutter.pigeon.universal_ble.UniversalBleCallbackChannel.",
            S = "0000180d-0000-1000-8000-00805f9b34fb", A = "00:00:00:00:00:0A", B = "00:00:00:00:00:0B", C = "00:00:00:00:00:0C";
    final Application app = RuntimeEnvironment.getApplication();
    final z9.f_2 messenger = new z9.f_2();
    final BleManager manager = new BleManager(app, messenger);
    /**
     * Tests call the manager's own callback directly to inject statuses that the shadow gatt never
     * produces, such as 133 on a connect.
     */
    final BluetoothGattCallback g = manager.gattCallback;
    final BluetoothAdapter adapter = manager.bluetoothManager.getAdapter();
    final List<Object> results = new ArrayList<>(), replies = new ArrayList<>();
    /**
     * Each completion is unwrapped into results; assertFailure later reads failures back out of
     * those entries.
     */
    final Callback cb = r -> results.add(((ma.g_2) r).l);

    // Dart-side handlers recording each message.
    List<Object> dart(String... methods) {
        List<Object> got = new ArrayList<>();
        for (String m : methods) {
            // Each handler answers with an empty list, which the manager takes as success;
            // channelReplyBecomesTheCompletionsResult shows this completing with Unit.
            new a1.a_2(messenger, CB + m, gc.a_2.b(), null).setMessageHandler((msg, reply) -> {
                got.add(msg);
                reply.reply(List.of());
            });
        }
        return got;
    }

    BluetoothGatt gatt(String address) {
        return ShadowBluetoothGatt.newInstance(adapter.getRemoteDevice(address));
    }

    void adapterState(int state) {
        // The shadow state must be set before the broadcast, because the manager's receiver reads
        // the adapter when the intent arrives; idling lets it run before the next state change.
        shadowOf(adapter).setState(state);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED));
        idleMainLooper();
    }

    void bond(int state) {
        // Every bond change is reported for device A only, so the expected pair messages all name
        // A.
        app.sendBroadcast(new Intent(ACTION_BOND_STATE_CHANGED).putExtra(EXTRA_DEVICE, adapter.getRemoteDevice(A))
                .putExtra(EXTRA_BOND_STATE, state));
        idleMainLooper();
    }

    static void assertFailure(Object result, ErrorCode code, String message) {
        ApiError error = (ApiError) ((ma.f_2) result).a;
        // Code and message are compared as one list, so a mismatch shows both values at once.
        assertEquals(List.of(code, message), List.of(error.code, error.message));
    }

    static String firstLog() {
        // Only the earliest message under the plug-in's log tag is returned, which is enough for
        // tests that log a single line.
        return ShadowLog.getLogsForTag("UniversalBlePlugin").get(0).msg;
    }

    @Test
    public void availabilityReachesDart() {
        List<Object> got = dart("onAvailabilityChanged");
        // Values 10 to 13 are the adapter's off, turning-on, on and turning-off states, and 0 is
        // none of these. The expected list maps them to 0, 2, 1, 3 and 1, so both transitional
        // states report the same value.
        for (int state : new int[]{0, 10, 11, 12, 13}) {
            adapterState(state);
        }
        assertEquals(List.of(List.of(0), List.of(2), List.of(1), List.of(3), List.of(1)), got);
    }

    @Test
    public void withoutCallbackApiEventsAreDropped() {
        List<Object> got = dart("onAvailabilityChanged", "onConnectionChanged", "onValueChanged", "onPairStateChange");
        manager.callbacks = null;
        adapterState(BluetoothAdapter.STATE_ON);
        bond(BOND_BONDED);
        BluetoothGatt gatt = gatt(A);
        g.onCharacteristicChanged(gatt, new BluetoothGattCharacteristic(UUID.fromString(U), 16, 1), new byte[1]);
        g.onConnectionStateChange(gatt, 0, STATE_CONNECTED);
        g.onConnectionStateChange(gatt, 133, STATE_CONNECTED);
        // Five seconds passes the manager's wait for a disconnect, so the failed link is closed
        // even though nothing is reported.
        idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(shadowOf(gatt).isClosed());
        g.onConnectionStateChange(gatt, 0, STATE_DISCONNECTED);
        g.onConnectionStateChange(gatt, 8, STATE_DISCONNECTED);
        idleMainLooper();
        assertEquals(List.of(), got);
    }

    @Test
    public void connectionChangesReachDart() {
        List<Object> got = dart("onConnectionChanged");
        BluetoothGatt ga = gatt(A), gb = gatt(B), gc1 = gatt(C), gc2 = gatt(C);
        g.onConnectionStateChange(ga, 0, STATE_CONNECTED);
        // A link up with an error is closed when no STATE_DISCONNECTED follows in time.
        g.onConnectionStateChange(ga, 133, STATE_CONNECTED);
        // A plain idle does not reach the delay, so ga must still be open here.
        idleMainLooper();
        assertFalse(shadowOf(ga).isClosed());
        idleMainLooper(5, TimeUnit.SECONDS);
        // Once the timer fires, the gatt leaves awaitingDisconnect, which must then be empty.
        assertTrue(shadowOf(ga).isClosed() && manager.awaitingDisconnect.isEmpty());
        assertTrue(firstLog().contains("closing gatt"));
        // B's statuses all arrive as direct callbacks: 5 on connect is named, 19 on disconnect is
        // reported as failed, and 0 is a plain disconnect; gb ends closed.
        g.onConnectionStateChange(gb, 5, STATE_CONNECTED);
        g.onConnectionStateChange(gb, 19, STATE_DISCONNECTED);
        g.onConnectionStateChange(gb, 0, STATE_DISCONNECTED);
        // A disconnect already handled through another gatt: the stale gatt is closed silently.
        g.onConnectionStateChange(gc1, 133, STATE_CONNECTED);
        g.onConnectionStateChange(gc2, 0, STATE_DISCONNECTED);
        idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(shadowOf(gb).isClosed() && shadowOf(gc1).isClosed());
        // Expected order: a plain connect of A, A's failed connect, and the timed-out close
        // reported as a disconnect. Then B's three events, C's failed connect on gc1, and C's
        // disconnect through gc2. gc1's later timeout adds no message.
        assertEquals(List.of(Arrays.asList(A, true, null), List.of(A, true, "FAILED (status 133)"), Arrays.asList(A, false, null),
                List.of(B, true, "INSUFFICIENT_AUTHENTICATION (status 5)"), List.of(B, false, "FAILED (status 19)"),
                Arrays.asList(B, false, null), List.of(C, true, "FAILED (status 133)"), Arrays.asList(C, false, null)), got);
    }

    @Test
    public void valueChangesReachDart() {
        List<Object> got = dart("onValueChanged");
        BluetoothGatt gatt = gatt(A);
        // Properties 16 and permissions 1 are enough for a change notification; no descriptor is
        // needed.
        BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(UUID.fromString(U), 16, 1);
        // The first call uses the overload that carries the bytes. The second uses the older
        // overload, which reads the characteristic's own value, so setValue must come first.
        g.onCharacteristicChanged(gatt, ch, new byte[]{1, 2});
        ch.setValue(new byte[]{3});
        g.onCharacteristicChanged(gatt, ch);
        idleMainLooper();
        List<?> first = (List<?>) got.get(0);
        assertEquals(List.of(A, U), first.subList(0, 2));
        assertArrayEquals(new byte[]{1, 2}, (byte[]) first.get(2));
        // A fourth element of type Long must follow the address, UUID and bytes.
        assertTrue(first.get(3) instanceof Long);
        assertArrayEquals(new byte[]{3}, (byte[]) ((List<?>) got.get(1)).get(2));
    }

    @Test
    public void pairStateReachesDart() {
        List<Object> got = dart("onPairStateChange");
        // Bonding sends nothing; only bonded (true) and none (false) reach Dart, each with null as
        // the third element.
        for (int state : new int[]{BOND_BONDED, BOND_BONDING, BOND_NONE}) {
            bond(state);
        }
        assertEquals(List.of(Arrays.asList(A, true, null), Arrays.asList(A, false, null)), got);
    }

    @Test
    public void failedScanIsRetriedOnceAfterDelay() {
        // While Bluetooth is reported unsupported, both starts fail. They leave one retry pending
        // rather than two, which shows up as a single active scan after the retry runs once
        // support is back.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        ScanCallback callback = new ScanCallback() {
        };
        ScanSettings settings = new ScanSettings.Builder().build();
        manager.scanner.startScan(new ArrayList<>(), settings, callback);
        manager.scanner.startScan(new ArrayList<>(), settings, callback);
        assertTrue(manager.scanner.retryPending);
        ShadowBluetoothAdapter.setIsBluetoothSupported(true);
        idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(manager.scanner.retryPending);
        assertEquals(1, shadowOf(manager.bluetoothManager.getAdapter().getBluetoothLeScanner()).getActiveScans().size());
    }

    // A service of characteristic U (write without response, notify) with its client configuration
    // descriptor.
    static BluetoothGattService service(String uuid) {
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(uuid), 0);
        // Properties 4 | 16 give write without response and notify; the descriptor makes
        // notification subscriptions writable.
        BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(UUID.fromString(U), 4 | 16, 16);
        ch.addDescriptor(new BluetoothGattDescriptor(BlePeripheral.CLIENT_CONFIG, 16));
        service.addCharacteristic(ch);
        return service;
    }

    // Connects a device through the plug-in; its gatt has discovered service S.
    BluetoothGatt connected(String address) {
        manager.connect(address);
        BluetoothGatt gatt = manager.gatts.get(address);
        // Connection and discovery go through the shadow, so the manager's callback sees a
        // connected gatt with service S, just as a real link would.
        shadowOf(gatt).notifyConnection(address);
        shadowOf(gatt).addDiscoverableService(service(S));
        gatt.discoverServices();
        return gatt;
    }

    // An RSSI, an MTU, a write and a subscription request for a device.
    void request(String address) {
        manager.readRssi(address, cb);
        manager.requestMtu(address, 247, cb);
        // Both write-style requests answer through ResultReply into replies, while RSSI and MTU
        // answer through cb into results.
        manager.writeValue(address, S, U, new byte[]{7}, WriteType.WITHOUT_RESPONSE, new ResultReply(replies::add, 0));
        manager.setNotifiable(address, S, U, true, new ResultReply(replies::add, 0));
    }

    @Test
    public void requestsGetTheDevicesAnswersOrFailWhenItDisconnects() {
        BluetoothGatt ga = connected(A), gb = connected(B);
        BluetoothGattCharacteristic ch = ga.getService(UUID.fromString(S)).getCharacteristic(UUID.fromString(U));
        // A's shadow answers go nowhere; its failure statuses, which no shadow gives, come by hand.
        shadowOf(ga).setGattCallback(new BluetoothGattCallback() {
        });
        request(A);
        // Status 133 on RSSI and MTU yields FAILED with a per-request message.
        // GATT_WRITE_NOT_PERMITTED on the writes yields WRITE_NOT_PERMITTED, with the status "3"
        // as details.
        g.onReadRemoteRssi(ga, 0, 133);
        g.onMtuChanged(ga, 0, 133);
        g.onCharacteristicWrite(ga, ch, BluetoothGatt.GATT_WRITE_NOT_PERMITTED);
        g.onDescriptorWrite(ga, ch.getDescriptor(BlePeripheral.CLIENT_CONFIG), BluetoothGatt.GATT_WRITE_NOT_PERMITTED);
        idleMainLooper();
        // This second round is still waiting when the disconnect arrives, so all four requests
        // fail with DEVICE_DISCONNECTED (results 2 and 3, replies 2 and 3).
        request(A);
        shadowOf(ga).setGattCallback(g);
        shadowOf(ga).notifyDisconnection(A);
        // A has no gatt now; B's requests wait beside A's while those are failed.
        request(A);
        shadowOf(gb).setRssi(-60);
        request(B);
        idleMainLooper();
        assertFailure(results.get(0), ErrorCode.FAILED, "Failed to read RSSI");
        assertFailure(results.get(1), ErrorCode.FAILED, "Failed to change MTU");
        for (Object result : results.subList(2, 6)) {
            assertFailure(result, ErrorCode.DEVICE_DISCONNECTED, "Device disconnected");
        }
        // B's answers come last: the RSSI set on its shadow, the requested MTU, and two successful
        // writes.
        assertEquals(List.of(-60L, 247L), results.subList(6, 8));
        List<Object> error = Arrays.asList(ErrorCode.DEVICE_DISCONNECTED, "Device disconnected", null);
        List<Object> ok = Collections.singletonList(null);
        assertEquals(List.of(List.of(ErrorCode.WRITE_NOT_PERMITTED, "Failed to write", "3"),
                List.of(ErrorCode.WRITE_NOT_PERMITTED, "Failed to write descriptor", "3"), error, error, error, error, ok, ok), replies);
        ch = gb.getService(UUID.fromString(S)).getCharacteristic(UUID.fromString(U));
        // B's characteristic keeps the written byte and the no-response write type. The last bytes
        // written to gb are [1, 0], the client configuration value that enables notifications.
        assertEquals(List.of("[7]", BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE, "[1, 0]"),
                List.of(Arrays.toString(ch.getValue()), ch.getWriteType(), Arrays.toString(shadowOf(gb).getLatestWrittenBytes())));
    }

    @Test
    public void systemDevicesAreFilteredByTheirServices() {
        Set<BluetoothDevice> bonded = new HashSet<>();
        for (String address : List.of(A, B, C)) {
            BluetoothDevice device = adapter.getRemoteDevice(address);
            // A connects and offers S, B offers another service, C fails to connect.
            shadowOf(device).setGattConnectionInterceptor(gatt -> {
                shadowOf(gatt).addDiscoverableService(service(address.equals(A) ? S : U));
                if (address.equals(C)) {
                    g.onConnectionStateChange(gatt, 133, STATE_DISCONNECTED);
                } else {
                    shadowOf(gatt).notifyConnection(address);
                }
            });
            bonded.add(device);
        }
        shadowOf(adapter).setBondedDevices(bonded);
        manager.getSystemDevices(List.of(S), cb);
        // Connects and discovery complete in several looper passes, so the test polls for up to
        // five seconds of wall time until a result appears.
        long end = System.currentTimeMillis() + 5000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            idleMainLooper();
        }
        // Only A offers a requested service, so the single result lists A alone.
        assertEquals(List.of(List.of(A)), results);
    }

    @Test
    public void channelReplyBecomesTheCompletionsResult() {
        // With no handler registered, the send fails and the completion carries channel-error
        // (results 0).
        manager.callbacks.onConnectionChanged("A", true, null, cb);
        new a1.a_2(messenger, CB + "onConnectionChanged", gc.a_2.b(), null)
                .setMessageHandler((msg, reply) -> reply.reply(List.of("bad", "refused", "why")));
        manager.callbacks.onConnectionChanged("A", true, null, cb);
        // dart() replaces the three-element handler with one that answers with an empty list, so
        // the third send succeeds with Unit (results 2).
        dart("onConnectionChanged");
        manager.callbacks.onConnectionChanged("A", true, null, cb);
        ApiError error = (ApiError) ((ma.f_2) results.get(1)).a;
        assertEquals(List.of("bad", "refused", "why"), List.of(error.code, error.message, error.details));
        error = (ApiError) ((ma.f_2) results.get(0)).a;
        assertEquals(List.of("channel-error", "Unable to establish connection on channel: '" + CB + "onConnectionChanged'."),
                List.of(error.code, error.message));
        assertSame(Unit.INSTANCE, results.get(2));
    }
}
