// Stand-in for a processor of capture outputs: process handles what has arrived.
package capture;

public interface OutputProcessor {
    void process();
}
