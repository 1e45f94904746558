// The host API of the peripheral part: the type the permission channel handlers are built with;
// PeripheralPlugin is it.
package app.ble;

/**
 * Declares no methods, so implementing it puts no obligations on PeripheralPlugin.
 */
public interface PeripheralHostApi {
}
