// Where advertising data goes: a true flag moves the manufacturer data (a) or the service UUIDs (b)
// into the scan response.
package app.ble;

public final class i0_2 {
    public final Boolean a;
    public final Boolean b;

    public i0_2(Boolean manufacturerDataInScanResponse, Boolean servicesInScanResponse) {
        this.a = manufacturerDataInScanResponse;
        this.b = servicesInScanResponse;
    }
}
