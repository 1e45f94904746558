// Stand-in for the Kotlin runtime's default Random source.
package eb;

import java.util.Random;

public final class e_2 extends a_2 {
    public static final a_2 l = new e_2();
    private final Random random = new Random();

    private e_2() {
    }

    @Override
    public Random a() {
        return random;
    }
}
