// Stand-in for a refresher: refresh runs its update again.
package refresh;

public final class Refresher {
    public final Runnable update;

    public Refresher(Runnable update) {
        this.update = update;
    }

    public void refresh() {
        update.run();
    }
}
