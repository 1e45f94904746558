// Stand-in for the Kotlin runtime's Ref.ObjectRef: a mutable cell that a lambda shares with its
// creator.
package bb;

public final class p_2 {
    public Object l;
}
