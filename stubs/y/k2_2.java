// Stand-in for a work request: a is the work it runs.
package y;

import java.util.concurrent.Callable;

public final class k2_2 {
    public final Callable<Object> a;

    public k2_2(Callable<Object> work) {
        this.a = work;
    }
}
