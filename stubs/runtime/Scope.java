// Stand-in for the Kotlin runtime type that the completion kinds of SwitchFunction cast their
// Result to; ma.g_2 is it.
package runtime;

public interface Scope {
}
