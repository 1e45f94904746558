// Stand-in for one stream of a surface combination: its format type a, size b and configuration c;
// j builds one.
package n0;

public final class m_2 {
    public final o0.u2_2 a;
    public final o0.s2_2 b;
    public final o0.q2_2 c;

    private m_2(o0.u2_2 type, o0.s2_2 size, o0.q2_2 config) {
        this.a = type;
        this.b = size;
        this.c = config;
    }

    public static m_2 j(o0.u2_2 type, o0.s2_2 size, o0.q2_2 config) {
        return new m_2(type, size, config);
    }
}
