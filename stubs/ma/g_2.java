// Stand-in for the Kotlin runtime's Result: holds the value, or an ma.f_2 when it failed.
package ma;

public final class g_2 extends pigeon.CompletionHelper implements runtime.Scope {
    public final Object l;

    public g_2(Object value) {
        super(value instanceof f_2 ? ((f_2) value).a : null);
        this.l = value;
    }
}
