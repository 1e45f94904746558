// Stand-in for a barcode-scanner error: the camera could not be opened.
package j9;

public final class d_2 extends Exception {
}
