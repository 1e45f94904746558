// Stand-in for an event of the camera pipe.
package camerapipe;

public interface PipeEvent {
}
