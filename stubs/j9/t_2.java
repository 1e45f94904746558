// Stand-in for the barcode scanner: the method result still waiting for a reply, or null.
package j9;

public final class t_2 {
    public y9.p_2 s;
}
