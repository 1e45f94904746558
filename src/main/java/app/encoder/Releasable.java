// Something whose resources can be released; the result completes once the release is done.
package app.encoder;

public interface Releasable {
    Object release();
}
