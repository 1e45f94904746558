// The BLE peripheral: GATT server and LE advertiser with the advertising state; its server
// and advertise callbacks post the peripheral handlers on the main looper.
package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class BlePeripheral {
    /**
     * The standard 16-bit 0x2902 client characteristic configuration descriptor in the Bluetooth
     * base UUID; BleManager.setNotifiable uses it too.
     */
    public static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final BluetoothManager bluetoothManager;
    public final PeripheralCallback callbackApi;
    public final BluetoothLeAdvertiser advertiser;
    public final BluetoothGattServer gattServer;
    // The adapter name before the first rename and whether the adapter was renamed.
    public String previousName;
    public boolean renamed;
    public final AdvertiseCallback advertiseCallback = new AdvertiseStartCallback(this);
    /**
     * Starts IDLE; reset returns it there.
     */
    public AdvertisingState state = AdvertisingState.IDLE;

    public final BluetoothGattServerCallback serverCallback = new BluetoothGattServerCallback() {
        @Override
        public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
            // Every connection change is posted as DispatchTask kind 0 with the new state; a
            // connection also posts ActionRunnable kind 0 after it.
            handler.post(new DispatchTask(BlePeripheral.this, device, newState, 0));
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                handler.post(new ActionRunnable(BlePeripheral.this, device, 0));
            }
        }

        @Override
        public void onMtuChanged(BluetoothDevice device, int mtu) {
            // Carries the negotiated MTU as DispatchTask kind 1.
            handler.post(new DispatchTask(BlePeripheral.this, device.getAddress(), mtu, 1));
        }

        @Override
        public void onServiceAdded(int status, BluetoothGattService service) {
            // The numeric status is turned into an error through ErrorFactory.fromStatus before
            // posting.
            handler.post(new CallbackRunner(BlePeripheral.this, service, ErrorFactory.fromStatus(status), 0));
        }

        // A client configuration write of 1 subscribes to notifications and of 2 to indications:
        // the current value is sent. 0 unsubscribes, which is reported.
        @Override
        public void onDescriptorWriteRequest(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor,
                boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
            // The response goes out before the descriptor is checked, so every write that needs
            // one gets GATT_SUCCESS with the value echoed.
            if (responseNeeded) {
                gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
            }
            if (!CLIENT_CONFIG.equals(descriptor.getUuid())) {
                return;
            }
            BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
            String uuid = characteristic.getUuid().toString();
            // For example, {1, 0} subscribes with indication false, {2, 0} with indication true,
            // while {0, 0}, an empty array or null posts CallbackTask kind 1 as an unsubscription.
            if (value != null && value.length > 0 && value[0] != 0) {
                handler.post(new NotifyTask(0, BlePeripheral.this, device, characteristic, value[0] == 2));
            } else {
                handler.post(new CallbackTask(BlePeripheral.this, device.getAddress(), uuid, device, 1));
            }
        }
    };

    public BlePeripheral(Context context, PeripheralCallback callbackApi) {
        this.callbackApi = callbackApi;
        bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = bluetoothManager.getAdapter();
        // With no adapter there is no advertiser, but the GATT server is still opened.
        advertiser = adapter == null ? null : adapter.getBluetoothLeAdvertiser();
        gattServer = bluetoothManager.openGattServer(context, serverCallback);
    }

    // On a failed start: gives the adapter back the name it had before advertising renamed it.
    public void reset() {
        BluetoothAdapter adapter = bluetoothManager.getAdapter();
        // The name goes back only if a rename happened and an adapter exists; the state returns to
        // IDLE in every case.
        if (renamed && adapter != null) {
            adapter.setName(previousName);
            renamed = false;
        }
        state = AdvertisingState.IDLE;
    }
}
