// Stand-in for the owner of the use cases' coroutine scope (its job).
package pipeintegration;

public final class UseCaseScopeOwner {
    public final lb.p1_2 scope;

    public UseCaseScopeOwner(lb.p1_2 scope) {
        this.scope = scope;
    }
}
