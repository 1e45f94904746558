// Stand-in for an entry of the host's operation queue: the action it runs.
package queue;

public final class QueuedTask {
    public final Runnable action;

    public QueuedTask(Runnable action) {
        this.action = action;
    }
}
