// The options given with a source when a kind-13 DelegatingHolder is built.
package app.source;

/**
 * Declares no methods, so any implementing object can be passed along as options.
 */
public interface Options {
}
