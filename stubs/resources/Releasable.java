// Stand-in for a released resource: its completer is completed once the release has run.
package resources;

public final class Releasable {
    public final app.adapter.Completer completer;

    public Releasable(app.adapter.Completer completer) {
        this.completer = completer;
    }
}
