// Stand-in for a coroutine job: b(cause) cancels it.
package lb;

public interface p1_2 {
    void b(Object cause);
}
