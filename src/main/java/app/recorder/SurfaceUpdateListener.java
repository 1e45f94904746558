// A listener for updates of the surface a recorder records from.
package app.recorder;

/**
 * Has no methods, so an instance serves only through its identity.
 */
public interface SurfaceUpdateListener {
}
