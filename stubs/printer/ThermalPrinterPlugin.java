// Stand-in for the thermal-printer plug-in: its open connection, and an exception's stack trace as
// text.
package printer;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class ThermalPrinterPlugin {
    public static ConnectedThread connection;

    public static String exceptionToString(Exception e) {
        StringWriter text = new StringWriter();
        e.printStackTrace(new PrintWriter(text));
        return text.toString();
    }
}
