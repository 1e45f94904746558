// Stand-in for a holder of one deferred action, run and cleared when its turn comes.
package deferred;

public final class DeferredRunner {
    public Runnable pending;
}
