// Stand-in for a listenable future: a task whose get() blocks until it has run.
package t0;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class b_2 extends FutureTask<Object> {
    public b_2(Callable<Object> task) {
        super(task);
    }
}
