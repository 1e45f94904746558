/*
 * Value pair of a Bluetooth device and an int bond state, with equality, hash code and string form
 * all built from both fields, so two instances with the same device and state compare equal and
 * hash alike.
 */
package app.ble;

import android.bluetooth.BluetoothDevice;

public final class BondStateChange {
    public final BluetoothDevice device;
    public final int state;

    public BondStateChange(BluetoothDevice device, int state) {
        this.device = device;
        this.state = state;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BondStateChange)) {
            return false;
        }

        BondStateChange that = (BondStateChange) o;
        // device must not be null, because both equals and hashCode call methods on it.
        return device.equals(that.device) && state == that.state;
    }

    @Override
    public int hashCode() {
        int result = device.hashCode();
        result = 31 * result + Integer.hashCode(state);
        return result;
    }

    @Override
    public String toString() {
        return "BondStateChange(device=" + device + ", state=" + state + ")";
    }
}
