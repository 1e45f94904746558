// Stand-in for the Flutter engine's method-call result: c answers with a value, b with an error, a
// as not implemented.
package y9;

public interface p_2 {
    void c(Object result);

    void b(String code, String message, Object details);

    void a();
}
