// Stand-in for the value a supplier gives for a kind it has no table for.
package y;

public final class s1_2 {
}
