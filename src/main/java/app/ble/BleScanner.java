// The BLE scanner: starts a scan on the adapter's LE scanner; when the start fails it posts one
// delayed retry (CallbackTask kind 0).
package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;

import java.util.List;

public final class BleScanner {
    /**
     * Milliseconds the retry waits on the handler; with 2000 a failed start is tried again about
     * two seconds later.
     */
    public static final long RETRY_DELAY_MILLIS = 2000;
    public final BluetoothManager manager;
    public final Handler handler;
    /**
     * Set when a retry is posted; while it stays true, later failed starts post nothing, so at
     * most one CallbackTask waits at a time.
     */
    public boolean retryPending;

    public BleScanner(BluetoothManager manager, Handler handler) {
        this.manager = manager;
        this.handler = handler;
    }

    public void startScan(List<ScanFilter> filters, ScanSettings settings, ScanCallback callback) {
        BluetoothAdapter adapter = manager.getAdapter();
        // A null adapter and a null LE scanner both leave scanner null, which skips the start and
        // falls through to the retry.
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        try {
            if (scanner != null) {
                // Returning here on success keeps the retry for failures only; an
                // IllegalStateException thrown by this call also reaches the retry below.
                scanner.startScan(filters, settings, callback);
                return;
            }
        } catch (IllegalStateException e) {
            // The adapter is not on.
        }
        if (!retryPending) {
            retryPending = true;
            // The task carries the same filters, settings and callback, and runs on the handler's
            // thread after RETRY_DELAY_MILLIS.
            handler.postDelayed(new CallbackTask(this, filters, settings, callback, 0), RETRY_DELAY_MILLIS);
        }
    }
}
