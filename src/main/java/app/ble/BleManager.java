// The BLE central plug-in: Bluetooth manager, callback API, pending requests and scanner; its
// receivers and GATT callback post the central handlers on the main looper.
package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class BleManager {
    public static int STATE;
    // How long a dropped gatt may wait for STATE_DISCONNECTED before it is closed.
    public static final long STALE_GATT_MILLIS = 5000;
    /**
     * Every result goes through this main-looper handler; settle changes the pending lists only
     * there.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    public final BluetoothManager bluetoothManager;
    // The gatt of each device connected through connect, until it disconnects.
    public final Map<String, BluetoothGatt> gatts = new ConcurrentHashMap<>();
    public CentralCallback callbacks;
    /**
     * Gatts told to disconnect after an error on connecting; STATE_DISCONNECTED removes them.
     */
    public final Set<BluetoothGatt> awaitingDisconnect = ConcurrentHashMap.newKeySet();
    public final BleScanner scanner;
    // Requests waiting for a device's answer, failed by ReplyDispatcher kinds 0 to 4 when it
    // disconnects. Characteristic writes, descriptor reads and descriptor writes wait in
    // GattPropertyMaps (pendingWrites, pendingReads, pendingSubscriptions), keyed
    // "deviceId/characteristicUuid" or "deviceId/characteristicUuid/descriptorUuid".
    public final List<PendingOperation> pendingOperations = new ArrayList<>();
    public final List<PendingTask> pendingTasks = new ArrayList<>();
    public final List<PendingMtuRequest> pendingMtuRequests = new ArrayList<>();
    public final List<PendingListener> pendingListeners = new ArrayList<>();
    public final List<PendingRequest> pendingRssiRequests = new ArrayList<>();

    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        // Success reports through ConnectionNotifyTask, an error status through DispatchTask with
        // the status. A link that comes up with an error is dropped; CallbackRunner closes it if no
        // STATE_DISCONNECTED comes in time.
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            String deviceId = gatt.getDevice().getAddress();
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // ConnectionRegistry records false for a device on every STATE_CONNECTED and true
                // on every STATE_DISCONNECTED.
                ConnectionRegistry.entries.put(deviceId, false);
                handler.post(status == 0 ? new ConnectionNotifyTask(BleManager.this, deviceId, 1)
                        : new DispatchTask(BleManager.this, gatt, status, 2));
                // With a non-zero status, say 8, a DispatchTask of kind 2 carrying 8 is posted,
                // the link is dropped, and the CallbackRunner follows 5000 ms later.
                if (status != 0) {
                    awaitingDisconnect.add(gatt);
                    gatt.disconnect();
                    handler.postDelayed(new CallbackRunner(BleManager.this, gatt, deviceId, 1), STALE_GATT_MILLIS);
                } else {
                    // A device that getSystemDevices connected discovers its services for its
                    // waiting listeners.
                    handler.post(() -> {
                        // Checked on the main looper, where the listeners are added and settled; a
                        // plain connect with no waiting listener starts no discovery.
                        if (pendingListeners.stream().anyMatch(listener -> listener.deviceId.equals(deviceId))) {
                            gatt.discoverServices();
                        }
                    });
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // remove(key, value) drops the entry only while it still maps to this gatt, so a
                // newer gatt from a later connect for the same device stays.
                gatts.remove(deviceId, gatt);
                awaitingDisconnect.remove(gatt);
                gatt.close();
                ConnectionRegistry.entries.put(deviceId, true);
                // Runs after the gatt is closed and before the report is posted, so every waiting
                // request fails with DEVICE_DISCONNECTED.
                failPending(deviceId);
                handler.post(status == 0 ? new ConnectionNotifyTask(BleManager.this, deviceId, 0)
                        : new DispatchTask(BleManager.this, deviceId, status, 3));
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            handler.post(new CallbackTask(BleManager.this, gatt, characteristic, value, 2));
        }

        // Below API 33 only this form is called.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // The older form takes the value from the characteristic, so both forms post the same
            // task.
            onCharacteristicChanged(gatt, characteristic, characteristic.getValue());
        }

        // Completes the device's listeners (ResultHandler kind 0) with the UUID strings of its
        // services.
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            List<String> uuids = new ArrayList<>();
            for (BluetoothGattService service : gatt.getServices()) {
                uuids.add(service.getUuid().toString());
            }
            String deviceId = gatt.getDevice().getAddress();
            // Only listeners for this device are completed and removed; each receives the same
            // list of service UUIDs, others wait for their own device.
            settle(pendingListeners, entry -> {
                PendingListener listener = (PendingListener) entry;
                boolean matched = listener.deviceId.equals(deviceId);
                if (matched) {
                    listener.callback.invoke(new ma.g_2(uuids));
                }
                return matched;
            });
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            // The same filter class serves RSSI as kind 0 and MTU as kind 1, each given status,
            // value and device address.
            settle(pendingRssiRequests, new MtuRssiReplyFilter(status, rssi, 0, gatt.getDevice().getAddress()));
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            settle(pendingMtuRequests, new MtuRssiReplyFilter(status, mtu, 1, gatt.getDevice().getAddress()));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // The key matches the one writeValue stored; complete ignores an answer with no
            // waiting entry, for instance one already failed by failPending.
            complete(GattPropertyMaps.pendingWrites, gatt.getDevice().getAddress() + "/" + characteristic.getUuid(), status, 1);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // The key adds the descriptor UUID, e.g.
            // "00:11:22:33:AA:BB/0000fff1-0000-1000-8000-00805f9b34fb/00002902-0000-1000-8000-00805f9b34fb",
            // matching what setNotifiable stored.
            complete(GattPropertyMaps.pendingSubscriptions, gatt.getDevice().getAddress() + "/"
                    + descriptor.getCharacteristic().getUuid() + "/" + descriptor.getUuid(), status, 0);
        }
    };

    public BleManager(Context context, z9.f_2 messenger) {
        this.context = context;
        bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        callbacks = new CentralCallback(messenger, "");
        scanner = new BleScanner(bluetoothManager, handler);
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        // One receiver hears both actions; any adapter state change posts TaskRunner kind 1,
        // whatever the new state.
        context.registerReceiver(new BroadcastReceiver() {
            // Adapter changes report availability; a device bonded or unbonded (not bonding)
            // reports its pair state.
            @Override
            public void onReceive(Context c, Intent intent) {
                if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                    handler.post(new TaskRunner(BleManager.this, 1));
                    return;
                }
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                // BOND_BONDING is skipped; BOND_BONDED reports true and BOND_NONE false, and an
                // intent without the extra counts as BOND_NONE.
                if (device != null && bondState != BluetoothDevice.BOND_BONDING) {
                    handler.post(new NotifyTask(BleManager.this, device.getAddress(), bondState == BluetoothDevice.BOND_BONDED, null));
                }
            }
        }, filter);
    }

    // What the Dart side calls. connect keeps the device's gatt; each request registers its pending
    // entry and makes one call on that gatt, and the gatt callback above completes it. A device
    // with no gatt fails the callback.
    public void connect(String deviceId) {
        // autoConnect is false; the new gatt replaces any gatt already stored for the device.
        gatts.put(deviceId, bluetoothManager.getAdapter().getRemoteDevice(deviceId).connectGatt(context, false, gattCallback));
    }

    public void readRssi(String deviceId, Callback callback) {
        // gatt has already failed the callback when it returns null, so nothing is registered and
        // no call is made.
        BluetoothGatt gatt = gatt(deviceId, callback);
        if (gatt != null) {
            // The entry is added before the call, so the answer always finds something to settle.
            pendingRssiRequests.add(new PendingRequest(deviceId, callback));
            gatt.readRemoteRssi();
        }
    }

    public void requestMtu(String deviceId, long mtu, Callback callback) {
        BluetoothGatt gatt = gatt(deviceId, callback);
        if (gatt != null) {
            pendingMtuRequests.add(new PendingMtuRequest(deviceId, callback));
            // The Dart side passes a long, narrowed to int here.
            gatt.requestMtu((int) mtu);
        }
    }

    public void writeValue(String deviceId, String serviceUuid, String characteristicUuid, byte[] value, WriteType writeType,
            ResultReply callback) {
        BluetoothGatt gatt = gatt(deviceId, callback);
        if (gatt != null) {
            BluetoothGattCharacteristic characteristic = characteristic(gatt, serviceUuid, characteristicUuid);
            // Locked because complete and failPending take entries out under the same lock; a
            // second write to the same characteristic replaces the earlier waiting entry.
            synchronized (GattPropertyMaps.pendingWrites) {
                GattPropertyMaps.pendingWrites.put(deviceId + "/" + characteristic.getUuid(),
                        new PendingCharacteristicWrite(callback));
            }
            // WITH_RESPONSE maps to WRITE_TYPE_DEFAULT and every other type to
            // WRITE_TYPE_NO_RESPONSE.
            characteristic.setWriteType(writeType == WriteType.WITH_RESPONSE ? BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                    : BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            characteristic.setValue(value);
            gatt.writeCharacteristic(characteristic);
        }
    }

    // Turns notifications on or off on the device and writes its client configuration descriptor
    // (2902).
    public void setNotifiable(String deviceId, String serviceUuid, String characteristicUuid, boolean enable, ResultReply callback) {
        BluetoothGatt gatt = gatt(deviceId, callback);
        if (gatt != null) {
            BluetoothGattCharacteristic characteristic = characteristic(gatt, serviceUuid, characteristicUuid);
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(BlePeripheral.CLIENT_CONFIG);
            synchronized (GattPropertyMaps.pendingSubscriptions) {
                GattPropertyMaps.pendingSubscriptions.put(deviceId + "/" + characteristic.getUuid() + "/" + descriptor.getUuid(),
                        new PendingDescriptorWrite(callback));
            }
            // Notifications are switched locally and the descriptor write tells the device;
            // onDescriptorWrite later completes the entry stored above.
            gatt.setCharacteristicNotification(characteristic, enable);
            descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }
    }

    // The bonded devices' IDs; with services given, only of those that offer one of them, found by
    // connecting each and discovering its services. The reply waits for every device's answer off
    // the main looper.
    public void getSystemDevices(List<String> withServices, Callback callback) {
        Set<BluetoothDevice> bonded = bluetoothManager.getAdapter().getBondedDevices();
        LinkedHashMap<String, Boolean> isBonded = new LinkedHashMap<>();
        // With no filter the latch starts at 0, so the waiting thread passes at once; otherwise it
        // starts at one count per bonded device, and each device's ResultHandler gets the latch.
        CountDownLatch latch = new CountDownLatch(withServices.isEmpty() ? 0 : bonded.size());
        for (BluetoothDevice device : bonded) {
            if (withServices.isEmpty()) {
                // Without a filter every bonded device is kept, e.g. three bonded devices give
                // three IDs and no connection is made.
                isBonded.put(device.getAddress(), true);
            } else {
                ResultHandler servicesHandler = new ResultHandler(isBonded, device, latch, withServices, 0);
                // A listener is called with a Result; a failed one (the device disconnected) counts
                // as no services.
                pendingListeners.add(new PendingListener(device.getAddress(), result -> servicesHandler.invoke(
                        ((ma.g_2) result).l instanceof ma.f_2 ? null : ((ma.g_2) result).l)));
                // The listener is added before connecting, so the main-looper check on
                // STATE_CONNECTED finds it and starts discovery.
                connect(device.getAddress());
            }
        }
        // The wait runs on its own thread because the discovery answers are settled by posts to
        // the main looper; blocking that looper would keep the latch from ever reaching zero.
        new Thread(() -> {
            try {
                latch.await();
            } catch (InterruptedException e) {
                // An interrupted wait ends the thread and the callback is never answered.
                return;
            }
            List<String> deviceIds = new ArrayList<>();
            // isBonded is a LinkedHashMap, so the IDs keep the order in which entries were first
            // put; only those mapped to true are kept.
            isBonded.forEach((deviceId, valid) -> {
                if (valid) {
                    deviceIds.add(deviceId);
                }
            });
            // The reply goes back to the main looper like every other result.
            handler.post(() -> callback.invoke(new ma.g_2(deviceIds)));
        }).start();
    }

    private BluetoothGatt gatt(String deviceId, Callback callback) {
        BluetoothGatt gatt = gatts.get(deviceId);
        if (gatt == null) {
            // A device with no stored gatt fails the callback with DEVICE_DISCONNECTED and null is
            // returned.
            callback.invoke(new ma.g_2(new ma.f_2(disconnected())));
        }
        return gatt;
    }

    private static BluetoothGattCharacteristic characteristic(BluetoothGatt gatt, String serviceUuid, String characteristicUuid) {
        // UUID.fromString throws IllegalArgumentException on a malformed UUID string.
        return gatt.getService(UUID.fromString(serviceUuid)).getCharacteristic(UUID.fromString(characteristicUuid));
    }

    private static BleException disconnected() {
        return ErrorFactory.create(ErrorCode.DEVICE_DISCONNECTED, "Device disconnected", null);
    }

    // Removes, on the main looper, every entry the filter completes.
    private void settle(List<?> pending, Function1 filter) {
        // The filter does the completing as a side effect; an entry for which it returns false
        // stays to wait for a later answer.
        handler.post(() -> pending.removeIf(entry -> (Boolean) filter.invoke(entry)));
    }

    // Takes the write waiting under key and completes it with the status on the main looper
    // (TaskRunner kind 0).
    private void complete(HashMap<?, ?> writes, String key, int status, int kind) {
        // Taking the entry out under the lock means only one of complete and failPending ever gets
        // a given write, so each completes once.
        Ref.ObjectRef pending = new Ref.ObjectRef();
        synchronized (writes) {
            pending.element = writes.remove(key);
        }
        if (pending.element != null) {
            handler.post(new TaskRunner(new WriteCompletion(status, pending, kind), 0));
        }
    }

    // Fails every request of a device that has disconnected.
    private void failPending(String deviceId) {
        BleException error = disconnected();
        // The index in the array is the ReplyDispatcher kind: 0 operations, 1 tasks, 2 MTU, 3
        // listeners, 4 RSSI.
        List<?>[] lists = {pendingOperations, pendingTasks, pendingMtuRequests, pendingListeners, pendingRssiRequests};
        for (int kind = 0; kind < lists.length; kind++) {
            settle(lists[kind], new ReplyDispatcher(deviceId, error, kind));
        }
        // The same index becomes the DeferredResult kind: 0 writes, 1 reads, 2 subscriptions.
        HashMap<?, ?>[] maps = {GattPropertyMaps.pendingWrites, GattPropertyMaps.pendingReads, GattPropertyMaps.pendingSubscriptions};
        for (int kind = 0; kind < maps.length; kind++) {
            synchronized (maps[kind]) {
                Iterator<? extends Map.Entry<?, ?>> it = maps[kind].entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<?, ?> entry = it.next();
                    // The trailing slash keeps the match to the whole device ID, since every key
                    // starts with the ID followed by "/".
                    if (((String) entry.getKey()).startsWith(deviceId + "/")) {
                        it.remove();
                        // Each failure is posted, so it reaches its callback on the main looper
                        // like a real answer.
                        handler.post(new TaskRunner(new DeferredResult(entry.getValue(), error, kind), 0));
                    }
                }
            }
        }
    }
}
