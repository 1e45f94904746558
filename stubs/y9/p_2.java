// Stand-in for the Flutter engine's method-call result: answers with a value, with an error, or as
// not implemented.
package y9;

public interface p_2 {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
