// Creates the video encoder for a config; fail reports a call made in a state that does not allow it.
package app.instances;

import app.encoder.EncoderConfig;
import app.encoder.MediaEncoder;
import java.io.IOException;

public interface EncoderFactory {
    MediaEncoder create(EncoderConfig config) throws IOException;

    static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
