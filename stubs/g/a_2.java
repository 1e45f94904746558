// Stand-in for a result an activity contract gives at once, without launching: its value.
package g;

public final class a_2 {
    public final Object l;

    public a_2(Object l) {
        this.l = l;
    }
}
