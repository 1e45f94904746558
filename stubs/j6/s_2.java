// Stand-in for the barcode scanner's event stream handler: the attached event sink, null while none
// listens.
package j6;

public final class s_2 {
    public z9.g_2 m;
}
