// Stand-in for a value source: b is the owner that holds its value listener.
package c1;

public final class i_2 {
    public final d0.a_2 b;

    public i_2(d0.a_2 owner) {
        this.b = owner;
    }
}
