// Stand-in for androidx.lifecycle's event observer: called with the source and each lifecycle
// event.
package androidx.lifecycle;

public interface s_2 {
    void a(Object source, Lifecycle.Event event);
}
