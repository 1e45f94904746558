// An audio stream over an Android AudioRecord; its callback hears of silencing on the callback
// executor.
package app.audio;

import android.media.AudioRecord;
import app.recorder.AudioStreamCallback;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AudioStreamImpl {
    public final AudioRecord audioRecord;
    /**
     * getAndSet lets only the call that flips a flag do the work, so stop and release each act
     * once even when called from several threads.
     */
    public final AtomicBoolean started = new AtomicBoolean();
    public final AtomicBoolean released = new AtomicBoolean();
    public AudioStreamCallback callback;
    public Executor callbackExecutor;
    public RecordingCallback recordingCallback;

    public AudioStreamImpl(AudioRecord audioRecord) {
        this.audioRecord = audioRecord;
    }

    public void checkNotReleased() {
        if (released.get()) {
            throw new IllegalStateException("AudioStream has been released.");
        }
    }

    public void stop() {
        // On a stream never started or already stopped, nothing happens.
        if (started.getAndSet(false)) {
            audioRecord.stop();
        }
    }

    public void release() {
        // A second release is a no-op; the first stops the record if it was started and then
        // releases it, after which checkNotReleased throws.
        if (!released.getAndSet(true)) {
            stop();
            audioRecord.release();
        }
    }
}
