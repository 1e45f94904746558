// The companion object of the LogLevel enum.
package app.ble;

/**
 * Has no members; it only gives the enum a companion type.
 */
public final class LogLevelCompanion {
}
