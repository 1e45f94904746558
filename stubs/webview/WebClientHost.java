// Stand-in for the web-view plug-in's WebViewClient host API class; reading clientState initializes
// it.
package webview;

public final class WebClientHost {
    public static int clientState;
}
