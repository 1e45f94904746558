// Stand-in for the owner of the camera's coroutine scope (its job).
package pipeintegration;

public final class CameraScopeOwner {
    public final lb.p1_2 scope;

    public CameraScopeOwner(lb.p1_2 scope) {
        this.scope = scope;
    }
}
