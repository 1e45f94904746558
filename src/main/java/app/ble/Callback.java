// The completion of a pending BLE request: f gets the request's Result (ma.g_2).
package app.ble;

public interface Callback extends ab.l_2 {
}
