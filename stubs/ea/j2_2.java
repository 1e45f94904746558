// Stand-in for the host API's result helpers: b hands a callback the value as a successful Result,
// a the error as a failed one.
package ea;

public final class j2_2 {
    public static void b(e1.i_2 value, app.ble.MethodResultCallback callback) {
        callback.invoke(new ma.g_2(value));
    }

    public static void a(Exception error, app.ble.MethodResultCallback callback) {
        callback.invoke(new ma.g_2(new ma.f_2(error)));
    }
}
