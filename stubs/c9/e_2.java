// Stand-in for an attached use case: k tells whether it still holds its surfaces (a).
package c9;

public final class e_2 {
    public boolean a;

    public boolean k() {
        return a;
    }
}
