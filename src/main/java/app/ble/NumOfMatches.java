// Number of advertisements to match per filter, of the Android scan options.
package app.ble;

/**
 * Ordered by count: ONE, FEW and MAX have ordinals 0, 1 and 2.
 */
public enum NumOfMatches {
    ONE,
    FEW,
    MAX
}
