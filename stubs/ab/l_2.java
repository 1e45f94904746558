// Stand-in for the Kotlin runtime's one-argument function type.
package ab;

public interface l_2 {
    Object f(Object arg);
}
