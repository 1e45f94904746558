// Stand-in for a camera-state listener of the camera pipe.
package c0;

public interface c_2 {
}
