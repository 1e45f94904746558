// Stand-in for the web-view plug-in's WebView host API class; reading hostState initializes it.
package webview;

public final class WebViewHost {
    public static int hostState;
}
