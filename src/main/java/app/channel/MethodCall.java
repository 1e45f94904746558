// One incoming method call: the method's name.
package app.channel;

public final class MethodCall {
    /**
     * Carries only the method name, no arguments.
     */
    public final String method;

    public MethodCall(String method) {
        this.method = method;
    }
}
