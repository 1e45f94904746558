// API 29 calls that register and unregister a recording callback on an AudioRecord.
package app.audioapi;

import android.media.AudioRecord;
import app.audio.RecordingCallback;
import java.util.concurrent.Executor;

public final class AudioRecordApi29 {
    /**
     * These AudioRecord methods exist only from API 29 on; the executor given decides which thread
     * runs onRecordingConfigChanged.
     */
    public static void registerCallback(AudioRecord record, Executor executor, RecordingCallback callback) {
        record.registerAudioRecordingCallback(executor, callback);
    }

    public static void unregisterCallback(AudioRecord record, RecordingCallback callback) {
        record.unregisterAudioRecordingCallback(callback);
    }
}
