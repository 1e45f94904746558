// Stand-in for the video output of a camera controller.
package f1;

public interface d0_2 {
}
