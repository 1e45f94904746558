// Receives an encoder's events.
package app.encoder;

public interface EncoderCallback {
    void onEncodeStop();

    void onEncodeError(EncodeException error);
}
