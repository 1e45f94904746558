// Stand-in for the Flutter engine's event sink: b sends an event, a sends an error.
package z9;

public interface g_2 {
    void b(Object event);

    void a(String code, String message);
}
