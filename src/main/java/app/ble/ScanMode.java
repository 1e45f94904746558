// Scan mode of the Android scan options.
package app.ble;

/**
 * Ordinals run 0 to 3 in the order listed, LOW_POWER first and OPPORTUNISTIC last.
 */
public enum ScanMode {
    LOW_POWER,
    BALANCED,
    LOW_LATENCY,
    OPPORTUNISTIC
}
