// Stand-in for the Kotlin runtime's Random: a source backed by a java.util.Random.
package eb;

import java.util.Random;

public abstract class a_2 {
    public abstract Random a();
}
