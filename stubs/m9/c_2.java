// Stand-in for a method-call handler: b is the result its errors are answered on.
package m9;

public final class c_2 {
    public final y9.p_2 b;

    public c_2(y9.p_2 result) {
        this.b = result;
    }
}
