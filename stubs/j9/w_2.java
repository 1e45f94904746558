// Stand-in for a barcode-scanner error: no camera is available.
package j9;

public final class w_2 extends Exception {
}
