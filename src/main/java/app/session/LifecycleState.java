// The states a session passes through, in order.
package app.session;

/**
 * Ordinals follow declaration order: PENDING 0, CREATING 1, CREATED 2.
 */
public enum LifecycleState {
    PENDING,
    CREATING,
    CREATED
}
