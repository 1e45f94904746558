// Stand-in for the state of a use-case item: its holder a, the step b run before it is applied, and
// its key a().
package c9;

public final class f_2 {
    public final a8.c_2 a;
    public final Runnable b;
    private final Object key;

    public f_2(a8.c_2 holder, Runnable beforeApply, Object key) {
        this.a = holder;
        this.b = beforeApply;
        this.key = key;
    }

    public Object a() {
        return key;
    }
}
