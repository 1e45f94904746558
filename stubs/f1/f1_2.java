// Stand-in for a recording event: the finalize code and the error, if any.
package f1;

public final class f1_2 {
    public final int code;
    public final Throwable error;

    public f1_2(int code, Throwable error) {
        this.code = code;
        this.error = error;
    }
}
