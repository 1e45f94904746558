// Manufacturer data of an advertisement: company id and bytes.
package app.ble;

public final class m3_2 {
    public final long a;
    public final byte[] b;

    public m3_2(long companyId, byte[] data) {
        this.a = companyId;
        this.b = data;
    }
}
