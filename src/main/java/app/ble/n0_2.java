// The device's advertisement role: its data placement options (a), may be null.
package app.ble;

public final class n0_2 {
    public final i0_2 a;

    public n0_2(i0_2 placement) {
        this.a = placement;
    }
}
