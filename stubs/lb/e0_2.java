// Stand-in for the coroutine builders: q launches a block in a scope, e cancels a scope.
package lb;

public final class e0_2 {
    public static void e(a0_2 scope) {
        scope.a.shutdownNow();
    }

    public static void q(a0_2 scope, Object context, Runnable block, int mode) {
        scope.a.execute(block);
    }
}
