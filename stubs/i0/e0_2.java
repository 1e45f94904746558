// Stand-in for a reported event: a is the message it carries.
package i0;

public final class e0_2 {
    public final Object a;

    public e0_2(Object message) {
        this.a = message;
    }
}
