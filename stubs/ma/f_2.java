// Stand-in for the Kotlin runtime's Result.Failure: the value a failed Result holds.
package ma;

public final class f_2 {
    public final Throwable a;

    public f_2(Throwable exception) {
        this.a = exception;
    }
}
