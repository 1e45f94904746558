// Stand-in for the web-view plug-in's WebViewClient proxy API: the registrar its callbacks are sent
// through.
package ja;

public final class g_2 {
    public final c0.p4_2 a;

    public g_2(c0.p4_2 registrar) {
        this.a = registrar;
    }
}
