// A registered result callback; a retained handle stays registered when removal is asked.
package app.session;

public final class ResultHandle {
    /**
     * Final, so whether a handle may be removed is fixed when it is built.
     */
    public final boolean retained;

    public ResultHandle(boolean retained) {
        this.retained = retained;
    }
}
