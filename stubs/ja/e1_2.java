// Stand-in for the web-view plug-in's WebViewClient proxy: the host-side client that reports to Dart through its API.
package ja;

public final class e1_2 {
    public final g_2 a;

    public e1_2(g_2 api) {
        this.a = api;
    }
}
