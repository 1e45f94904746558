// Handles the method calls that arrive on a method channel, answering each through its result.
package app.channel;

public interface MethodCallHandler {
    /**
     * Answers go through result; MethodResultCallback shows one way to turn a Result into that
     * answer.
     */
    void onMethodCall(MethodCall call, y9.p_2 result);
}
