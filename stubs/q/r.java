// Stand-in for a prompt and activity-result callback: a(info) starts a prompt with its information,
// b(result) receives an activity result.
package q;

public interface r {
    void a(Object info);

    void b(Object result);
}
