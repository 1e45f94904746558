// A holder of a source; a kind-13 DelegatingHolder keeps it as its delegate.
package app.source;

/**
 * Declares no methods, so it constrains only the delegate's type.
 */
public interface SourceHolder {
}
