// Stand-in for a result of the camera pipe.
package camerapipe;

public interface PipeResult {
}
