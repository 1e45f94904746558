// Stand-in for a camera selector: a is its camera filter.
package t;

public final class o0_2 {
    public final o0.f_2 a;

    public o0_2(o0.f_2 filter) {
        this.a = filter;
    }
}
