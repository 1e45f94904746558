// Stand-in for a releasable camera resource: a releases it.
package i0;

public interface x1 {
    void a();
}
