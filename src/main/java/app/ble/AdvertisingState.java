// The peripheral's advertising state as sent to Dart; the codec sends it as its ordinal.
package app.ble;

/**
 * The ordinal is the value sent, IDLE 0, ADVERTISING 1, ERROR 2, so reordering changes what Dart
 * receives.
 */
public enum AdvertisingState {
    IDLE,
    ADVERTISING,
    ERROR
}
