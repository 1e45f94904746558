// Stand-in for the web-view plug-in's finalization listener: the API through which collected
// instances are reported to Dart.
package listeners;

public final class FinalizationListener {
    public final webview.InstanceManagerApi api;

    public FinalizationListener(webview.InstanceManagerApi api) {
        this.api = api;
    }
}
