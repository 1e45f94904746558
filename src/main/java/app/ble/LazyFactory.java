// A factory that ConfigSupplier hands out for its factory kinds; kind tells which factory it is.
package app.ble;

public final class LazyFactory {
    /**
     * Set once in the constructor; nothing else in this class reads or changes it.
     */
    public final int kind;

    public LazyFactory(int kind) {
        this.kind = kind;
    }
}
