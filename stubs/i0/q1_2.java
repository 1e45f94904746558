// Stand-in for the receiver of surface requests: b takes one.
package i0;

public interface q1_2 {
    void b(app.common.SurfaceRequestInfo request);
}
