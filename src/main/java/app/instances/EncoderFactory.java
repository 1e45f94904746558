// Creates the video encoder for a config (DEFAULT builds a MediaEncoder); fail reports a call made
// in a state that does not allow it.
package app.instances;

import app.encoder.EncoderConfig;
import app.encoder.MediaEncoder;
import java.io.IOException;

public interface EncoderFactory {
    /**
     * The constructor reference creates and configures a MediaEncoder, and its IOException passes
     * straight to the caller.
     */
    EncoderFactory DEFAULT = MediaEncoder::new;

    MediaEncoder create(EncoderConfig config) throws IOException;

    /**
     * This always throws IllegalStateException with the given message and never returns.
     */
    static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
