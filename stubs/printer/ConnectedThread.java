// Stand-in for the thermal-printer plug-in's open connection: the socket and its two streams.
package printer;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;

public final class ConnectedThread {
    public final Closeable socket;
    public final InputStream inputStream;
    public final OutputStream outputStream;

    public ConnectedThread(Closeable socket, InputStream inputStream, OutputStream outputStream) {
        this.socket = socket;
        this.inputStream = inputStream;
        this.outputStream = outputStream;
    }
}
