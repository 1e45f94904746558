// The BLE central plug-in: Bluetooth manager, callback API, pending requests and scanner; its receivers and GATT callback post the central handlers on the main looper.
package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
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
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class BleManager {
    public static int STATE;
    // How long a dropped gatt may wait for STATE_DISCONNECTED before it is closed.
    public static final long STALE_GATT_MILLIS = 5000;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final BluetoothManager bluetoothManager;
    public CentralCallback callbacks;
    public final Set<BluetoothGatt> awaitingDisconnect = ConcurrentHashMap.newKeySet();
    public final z0_2 scanner;
    // Requests waiting for a device's answer, failed by ReplyDispatcher kinds 0 to 4 when it disconnects. Characteristic
    // writes, descriptor reads and descriptor writes wait in GattPropertyMaps (pendingWrites, pendingReads,
    // pendingSubscriptions), keyed "deviceId/characteristicUuid" or "deviceId/characteristicUuid/descriptorUuid".
    public final List<PendingOperation> pendingOperations = new ArrayList<>();
    public final List<PendingTask> pendingTasks = new ArrayList<>();
    public final List<PendingMtuRequest> pendingMtuRequests = new ArrayList<>();
    public final List<PendingListener> pendingListeners = new ArrayList<>();
    public final List<PendingRequest> pendingRssiRequests = new ArrayList<>();

    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        // Success reports through ConnectionNotifyTask, an error status through DispatchTask with the status. A link
        // that comes up with an error is dropped; CallbackRunner closes it if no STATE_DISCONNECTED comes in time.
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            String deviceId = gatt.getDevice().getAddress();
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                ConnectionRegistry.entries.put(deviceId, false);
                handler.post(status == 0 ? new ConnectionNotifyTask(BleManager.this, deviceId, 1)
                        : new DispatchTask(BleManager.this, gatt, status, 2));
                if (status != 0) {
                    awaitingDisconnect.add(gatt);
                    gatt.disconnect();
                    handler.postDelayed(new CallbackRunner(BleManager.this, gatt, deviceId, 1), STALE_GATT_MILLIS);
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                awaitingDisconnect.remove(gatt);
                gatt.close();
                ConnectionRegistry.entries.put(deviceId, true);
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
            onCharacteristicChanged(gatt, characteristic, characteristic.getValue());
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            settle(pendingRssiRequests, new MtuRssiReplyFilter(status, rssi, 0, gatt.getDevice().getAddress()));
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            settle(pendingMtuRequests, new MtuRssiReplyFilter(status, mtu, 1, gatt.getDevice().getAddress()));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            complete(GattPropertyMaps.pendingWrites, gatt.getDevice().getAddress() + "/" + characteristic.getUuid(), status, 1);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            complete(GattPropertyMaps.pendingSubscriptions, gatt.getDevice().getAddress() + "/"
                    + descriptor.getCharacteristic().getUuid() + "/" + descriptor.getUuid(), status, 0);
        }
    };

    public BleManager(Context context, z9.f_2 messenger) {
        bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        callbacks = new CentralCallback(messenger, "");
        scanner = new z0_2(bluetoothManager, handler);
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        context.registerReceiver(new BroadcastReceiver() {
            // Adapter changes report availability; a device bonded or unbonded (not bonding) reports its pair state.
            @Override
            public void onReceive(Context c, Intent intent) {
                if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                    handler.post(new TaskRunner(BleManager.this, 1));
                    return;
                }
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                if (device != null && bondState != BluetoothDevice.BOND_BONDING) {
                    handler.post(new NotifyTask(BleManager.this, device.getAddress(), bondState == BluetoothDevice.BOND_BONDED, null));
                }
            }
        }, filter);
    }

    // Removes, on the main looper, every entry the filter completes.
    private void settle(List<?> pending, ab.l_2 filter) {
        handler.post(() -> pending.removeIf(entry -> (Boolean) filter.f(entry)));
    }

    // Takes the write waiting under key and completes it with the status on the main looper (TaskRunner kind 0).
    private void complete(HashMap<?, ?> writes, String key, int status, int kind) {
        bb.p_2 pending = new bb.p_2();
        synchronized (writes) {
            pending.l = writes.remove(key);
        }
        if (pending.l != null) {
            handler.post(new TaskRunner(new WriteCompletion(status, pending, kind), 0));
        }
    }

    // Fails every request of a device that has disconnected.
    private void failPending(String deviceId) {
        BleException error = ErrorFactory.create(ErrorCode.DEVICE_DISCONNECTED, "Device disconnected", null);
        List<?>[] lists = {pendingOperations, pendingTasks, pendingMtuRequests, pendingListeners, pendingRssiRequests};
        for (int kind = 0; kind < lists.length; kind++) {
            settle(lists[kind], new ReplyDispatcher(deviceId, error, kind));
        }
        HashMap<?, ?>[] maps = {GattPropertyMaps.pendingWrites, GattPropertyMaps.pendingReads, GattPropertyMaps.pendingSubscriptions};
        for (int kind = 0; kind < maps.length; kind++) {
            synchronized (maps[kind]) {
                Iterator<? extends Map.Entry<?, ?>> it = maps[kind].entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<?, ?> entry = it.next();
                    if (((String) entry.getKey()).startsWith(deviceId + "/")) {
                        it.remove();
                        handler.post(new TaskRunner(new DeferredResult(entry.getValue(), error, kind), 0));
                    }
                }
            }
        }
    }
}
