// Holder of the pairing handlers' init marker, read to initialise the class.
package app.ble;

public final class PairingHandler {
    /**
     * A static int, so one value for the whole process; it holds 0 until assigned.
     */
    public static int pairingState;
}
