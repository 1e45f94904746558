// The companion object of the Permission enum.
package app.ble;

/**
 * Has no members; it only gives the Permission enum a companion type.
 */
public final class PermissionCompanion {
}
