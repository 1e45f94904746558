// Stand-in for Apache Tika's ExternalEmbedder: a copies an input stream into an output stream,
// reporting a failed copy.
package org.apache.tika.embedder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ExternalEmbedder {
    public static void a(InputStream input, OutputStream output) {
        try {
            input.transferTo(output);
        } catch (IOException e) {
            System.err.println("ERROR: " + e.getMessage());
        }
    }
}
