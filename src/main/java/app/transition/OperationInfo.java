// The operation a transition effect belongs to.
package app.transition;

public final class OperationInfo {
    /**
     * Final. TransitionEffect's constructor reaches through this field to register itself with the
     * operation.
     */
    public final EffectOperation operation;

    public OperationInfo(EffectOperation operation) {
        this.operation = operation;
    }
}
