// Stand-in for a camera state value posted to its observable.
package i0;

public interface n1_2 {
}
