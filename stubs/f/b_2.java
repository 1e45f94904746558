// Stand-in for an activity-result registry entry: the callback registered for a key.
package f;

public final class b_2 {
    public final q.r a;

    public b_2(q.r a) {
        this.a = a;
    }
}
