// Stand-in for the source of the backported-fix list; ConfigSupplier reads the system property
// whatever the source.
package u2;

public interface a_2 {
}
