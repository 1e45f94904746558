// Posts an encoder's events to a callback; the encoder's state decides whether a post is made.
package app.encoder;

public final class EncoderCallbackPoster {
    public final MediaEncoder encoder;

    public EncoderCallbackPoster(MediaEncoder encoder) {
        this.encoder = encoder;
    }
}
