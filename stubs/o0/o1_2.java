// Stand-in for an observable value: a is the current value, p its observers; f sets the value and tells each observer.
package o0;

import java.util.ArrayList;

public class o1_2 {
    public final ArrayList<f1.r0_2> p = new ArrayList<>();
    public Object a;

    public void f(Object value) {
        a = value;
        for (f1.r0_2 observer : new ArrayList<>(p)) {
            observer.a(value);
        }
    }
}
