// Stand-in for the completion view of a Result that the camera API's reply handlers read: failed,
// and its error.
package pigeon;

public abstract class CompletionHelper {
    public final boolean failed;
    public final Throwable error;

    protected CompletionHelper(Throwable error) {
        this.failed = error != null;
        this.error = error;
    }
}
