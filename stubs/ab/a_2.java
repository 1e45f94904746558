// Stand-in for the Kotlin runtime's no-argument function type.
package ab;

public interface a_2 {
    Object a();
}
