// Stand-in for the web-view plug-in's proxy API error: a failure with a code, a message and
// details.
package ja;

public final class a_2 extends RuntimeException {
    public final String code;
    public final Object details;

    public a_2(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
