// Wraps the audio stream that callbacks are set on.
package app.audio;

public final class AudioStreamWrapper {
    /**
     * Holds the stream only; its callbacks are reached through stream.
     */
    public final AudioStreamImpl stream;

    public AudioStreamWrapper(AudioStreamImpl stream) {
        this.stream = stream;
    }
}
