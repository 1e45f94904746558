// Stand-in for the BLE plug-in's generated codec holder: the one codec its channels share.
package gc;

public final class a_2 {
    private static final z9.l_2 CODEC = new z9.l_2();

    private a_2() {
    }

    public static z9.l_2 b() {
        return CODEC;
    }
}
