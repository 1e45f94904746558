// Manufacturer data of an advertisement: company id and bytes.
package app.ble;

public final class ManufacturerData {
    public final long companyId;
    public final byte[] data;

    public ManufacturerData(long companyId, byte[] data) {
        this.companyId = companyId;
        // Keeps the caller's array itself, not a copy, so later changes to it are visible here.
        this.data = data;
    }
}
