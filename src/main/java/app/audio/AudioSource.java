// The audio source of a recording: state CONFIGURED, STARTED or RELEASED, the buffer provider it
// writes into, the streams it reads (the stream and its buffered reader) and the last amplitude.
package app.audio;

import audio.AudioState;
import java.util.concurrent.Executor;

public final class AudioSource {
    /**
     * stopReading calls stop on reader's field a; stream is only kept.
     */
    public final i1.o_2 reader;
    public final i1.o_2 stream;
    /**
     * Starts CONFIGURED; setState assigns any state without checking the transition.
     */
    public AudioState state = AudioState.CONFIGURED;
    public Executor callbackExecutor;
    public Object callback;
    public m1.t_2 bufferProvider;
    public boolean pendingStop;
    public double amplitude;

    public AudioSource(i1.o_2 reader, i1.o_2 stream) {
        this.reader = reader;
        this.stream = stream;
    }

    public void setState(AudioState next) {
        state = next;
    }

    public void setBufferProvider(m1.t_2 bufferProvider) {
        this.bufferProvider = bufferProvider;
    }

    public void stopReading() {
        reader.a.stop();
    }

    // Applies a recorded stop: back to CONFIGURED with reading stopped.
    public void applyPending() {
        // pendingStop is cleared first, so a second call does nothing; state and reading change
        // only when a stop was recorded.
        if (pendingStop) {
            pendingStop = false;
            setState(AudioState.CONFIGURED);
            stopReading();
        }
    }
}
