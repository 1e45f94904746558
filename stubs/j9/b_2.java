// Stand-in for a barcode-scanner error: the scanner was already started.
package j9;

public final class b_2 extends Exception {
}
