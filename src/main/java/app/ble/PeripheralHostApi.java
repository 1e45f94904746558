// The host API of the peripheral part: what the Dart side calls into this side.
package app.ble;

import java.util.List;

public interface PeripheralHostApi {
    void startAdvertising(String name, Long timeoutMillis, n0_2 role, m3_2 manufacturerData, List<String> services);
}
