// Stand-in for the web-view plug-in's DownloadListener host API class; reading downloadState
// initializes it.
package webview;

public final class DownloadHost {
    public static int downloadState;
}
