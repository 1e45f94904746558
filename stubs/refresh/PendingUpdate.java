// Stand-in for an update request: scheduled stays true from its post until the posted task runs.
package refresh;

public final class PendingUpdate {
    public boolean scheduled;
}
