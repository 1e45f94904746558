// The output of a processing step: the surface of each output config.
package app.processor;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ProcessorOutput {
    /**
     * A LinkedHashMap keeps the outputs in the order they were first put.
     */
    public final Map<Object, Object> surfaces = new LinkedHashMap<>();
}
