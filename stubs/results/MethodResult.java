// Stand-in for a pending method-call answer: complete sends its value as the call's success.
package results;

public final class MethodResult {
    public final y9.p_2 result;
    public final Object value;

    public MethodResult(y9.p_2 result, Object value) {
        this.result = result;
        this.value = value;
    }

    public void complete() {
        result.success(value);
    }
}
