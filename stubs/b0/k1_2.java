// Stand-in for a captured camera frame.
package b0;

public interface k1_2 {
}
