// Stand-in for the host's operation queue: the queued tasks and the operation in progress, if any.
package tasks;

import java.util.ArrayList;

public final class TaskQueue {
    public final ArrayList<queue.QueuedTask> pending = new ArrayList<>();
    public Object activeOperation;
}
