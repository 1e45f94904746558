// Stand-in for the Kotlin runtime's Pair.
package ma;

public final class e_2 {
    public final Object a;
    public final Object b;

    public e_2(Object first, Object second) {
        this.a = first;
        this.b = second;
    }
}
