// Stand-in for the holder of a capture output.
package capture;

public final class OutputHolder {
    public final Object output;

    public OutputHolder(Object output) {
        this.output = output;
    }
}
