// Stand-in for the key of a camera the provider has bound.
package cameraprovider;

public final class CameraKey {
}
