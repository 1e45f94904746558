// Stand-in for the configuration that a stream of a surface combination is built with.
package o0;

public interface q2_2 {
}
