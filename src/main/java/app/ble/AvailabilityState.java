// The Bluetooth adapter's availability as sent to Dart; the codec sends it as its ordinal.
package app.ble;

/**
 * The ordinal is the value sent, UNKNOWN 0 up to POWERED_ON 3, so the order must stay.
 */
public enum AvailabilityState {
    UNKNOWN,
    RESETTING,
    POWERED_OFF,
    POWERED_ON
}
