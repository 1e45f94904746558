// Stand-in for an observable value: p holds its observers; f tells each of them the new value.
package o0;

import java.util.ArrayList;

public class o1_2 {
    public final ArrayList<f1.r0_2> p = new ArrayList<>();

    public void f(Object value) {
        for (f1.r0_2 observer : new ArrayList<>(p)) {
            observer.a(value);
        }
    }
}
