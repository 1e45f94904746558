// Stand-in for a camera filter: a keeps the cameras it accepts, in order.
package o0;

import java.util.List;

public interface f_2 {
    List a(List cameras);
}
