// The companion object of the WriteType enum.
package app.ble;

/**
 * Has no members; it only gives the WriteType enum a companion type.
 */
public final class WriteTypeCompanion {
}
