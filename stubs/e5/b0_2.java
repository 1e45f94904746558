// Stand-in for a zoom state value posted to its observable.
package e5;

public interface b0_2 {
}
