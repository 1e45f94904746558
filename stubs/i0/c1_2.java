// Stand-in for a request error: l is its reason; reason 3 means the request should be started
// again.
package i0;

public final class c1_2 extends Exception {
    public final int l;

    public c1_2(int reason) {
        this.l = reason;
    }
}
