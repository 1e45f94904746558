// Stand-in for an observer of an observable value: a receives each value set.
package f1;

public interface r0_2 {
    void a(Object value);
}
