// Stand-in for androidx.lifecycle.ProcessLifecycleOwner (an AAR class): the process lifecycle, its
// resumed/started counters and the pause/stop sent flags.
package androidx.lifecycle;

public final class ProcessLifecycleOwner {
    public final LifecycleRegistry registry = new LifecycleRegistry(this);
    public int resumedCounter;
    public int startedCounter;
    public boolean pauseSent = true;
    public boolean stopSent = true;
}
