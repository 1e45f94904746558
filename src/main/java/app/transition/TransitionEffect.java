// A transition effect of an operation; it joins the operation's pending effects when created.
package app.transition;

public final class TransitionEffect {
    public final OperationInfo operationInfo;

    public TransitionEffect(OperationInfo operationInfo) {
        this.operationInfo = operationInfo;
        // Every new effect is added to the operation, so completeEffect must be called once for
        // each effect before the operation counts as completed.
        operationInfo.operation.effects.add(this);
    }
}
