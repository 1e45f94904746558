// Stand-in for the Flutter engine's event sink: sends an event or an error.
package z9;

public interface g_2 {
    void success(Object event);

    /**
     * Flutter's EventSink error also takes details, and it has endOfStream.
     */
    void error(String code, String message);
}
