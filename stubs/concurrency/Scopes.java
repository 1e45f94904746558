// Stand-in for the coroutine scope helpers: cancel cancels a scope's job, runBlocking runs a
// suspend block to its end on the calling thread.
package concurrency;

public final class Scopes {
    public static void cancel(lb.p1_2 scope) {
        scope.b(null);
    }

    public static void runBlocking(pipeintegration.SuspendBlock block) {
        block.run();
    }
}
