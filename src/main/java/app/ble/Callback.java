// The completion of a pending BLE request: invoke gets the request's Result (ma.g_2).
package app.ble;

import kotlin.jvm.functions.Function1;

/**
 * Extends Function1, so any Callback can be given where a Function1 completion is expected.
 */
public interface Callback extends Function1 {
}
