// Stand-in for a deferred result: e gives its value once it has completed.
package lb;

public interface h0_2 {
    Object e();
}
