// Stand-in for the default stream configuration; e is the one shared instance.
package o0;

public final class w2_2 implements q2_2 {
    public static final q2_2 e = new w2_2();

    private w2_2() {
    }
}
