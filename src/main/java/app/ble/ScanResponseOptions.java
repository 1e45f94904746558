// Where advertising data goes: a true flag moves the manufacturer data or the service UUIDs into the
// scan response.
package app.ble;

public final class ScanResponseOptions {
    /**
     * A boxed Boolean, so it may be null as well as true or false.
     */
    public final Boolean manufacturerDataInScanResponse;
    /**
     * Also boxed; only a true value moves the service UUIDs.
     */
    public final Boolean servicesInScanResponse;

    public ScanResponseOptions(Boolean manufacturerDataInScanResponse, Boolean servicesInScanResponse) {
        this.manufacturerDataInScanResponse = manufacturerDataInScanResponse;
        this.servicesInScanResponse = servicesInScanResponse;
    }
}
