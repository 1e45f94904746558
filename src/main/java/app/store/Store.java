// The store object a kind-10 DelegatingHolder starts with as its delegate.
package app.store;

/**
 * Has no members; only its identity matters as a starting delegate.
 */
public final class Store {
}
