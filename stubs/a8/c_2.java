// Stand-in for the holder of an attached use case m.
package a8;

public final class c_2 {
    public final c9.e_2 m;

    public c_2(c9.e_2 useCase) {
        this.m = useCase;
    }
}
