// Stand-in for the worker callback of a request: d completes when the request does.
package y;

public final class v1_2 {
    public final lb.r d = new lb.r();
}
