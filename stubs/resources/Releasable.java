// Stand-in for a released resource: its completer is completed once the release has run.
package resources;

public final class Releasable {
    public final futures.FutureCompleter completer;

    public Releasable(futures.FutureCompleter completer) {
        this.completer = completer;
    }
}
