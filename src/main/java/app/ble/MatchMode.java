// Match mode of the Android scan options.
package app.ble;

/**
 * Two constants; AGGRESSIVE has ordinal 0 and STICKY ordinal 1.
 */
public enum MatchMode {
    AGGRESSIVE,
    STICKY
}
