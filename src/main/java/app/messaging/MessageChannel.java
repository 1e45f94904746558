// Routes the entries of a processing node's output map (output config to surface) into a processor
// output.
package app.messaging;

import app.processor.ProcessorOutput;
import java.util.Map;

public final class MessageChannel {
    public void applyEntry(ProcessorOutput output, Map.Entry entry) {
        // The key is the output config and the value the surface. An existing key keeps its place
        // in the LinkedHashMap but gets the new surface.
        output.surfaces.put(entry.getKey(), entry.getValue());
    }
}
