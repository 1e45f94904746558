// Stand-in for the network-check plug-in's connectivity receiver: the event sink of the transports
// stream and the checker whose delegate is the ConnectivityManager.
package connectivity;

import app.core.DelegatingHolder;

public final class ConnectivityReceiver {
    public final z9.g_2 eventSink;
    public final DelegatingHolder checker;

    public ConnectivityReceiver(z9.g_2 eventSink, DelegatingHolder checker) {
        this.eventSink = eventSink;
        this.checker = checker;
    }
}
