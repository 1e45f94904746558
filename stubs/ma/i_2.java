// Stand-in for the Kotlin runtime's Lazy: computes its value once, on first use.
package ma;

public final class i_2 {
    private ab.a_2 initializer;
    private Object value;

    public i_2(ab.a_2 initializer) {
        this.initializer = initializer;
    }

    public synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.a();
            initializer = null;
        }
        return value;
    }

    public synchronized boolean a() {
        return initializer == null;
    }
}
