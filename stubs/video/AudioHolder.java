// Stand-in for the holder of a recording's audio source.
package video;

public final class AudioHolder {
    public final app.audio.AudioSource audioInput;

    public AudioHolder(app.audio.AudioSource audioInput) {
        this.audioInput = audioInput;
    }
}
