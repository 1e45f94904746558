// The audio source of a recording: state CONFIGURED, STARTED or RELEASED, the buffer provider (l)
// it writes into, the streams it reads (e, and the buffered reader d) and the last amplitude (t).
package app.audio;

import audio.AudioState;
import java.util.concurrent.Executor;

public final class AudioSource {
    public final i1.o_2 d;
    public final i1.o_2 e;
    public AudioState state = AudioState.CONFIGURED;
    public Executor callbackExecutor;
    public Object callback;
    public m1.t_2 l;
    public boolean pendingStop;
    public double t;

    public AudioSource(i1.o_2 reader, i1.o_2 stream) {
        this.d = reader;
        this.e = stream;
    }

    public void setState(AudioState next) {
        state = next;
    }

    public void b(m1.t_2 bufferProvider) {
        l = bufferProvider;
    }

    public void stopReading() {
        d.a.stop();
    }

    // Applies a recorded stop: back to CONFIGURED with reading stopped.
    public void applyPending() {
        if (pendingStop) {
            pendingStop = false;
            setState(AudioState.CONFIGURED);
            stopReading();
        }
    }
}
