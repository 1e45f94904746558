// Stand-in for the owner of a value listener; l stays null until a listener is set.
package d0;

public final class a_2 {
    public n0.q_2 l;
}
