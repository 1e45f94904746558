// Stand-in for a scheduled task: execute runs its work.
package work;

public final class ScheduledTask {
    public final Runnable work;

    public ScheduledTask(Runnable work) {
        this.work = work;
    }

    public void execute() {
        work.run();
    }
}
