// Watches the recording configurations and tells the stream's callback whether its own recording is
// silenced.
package app.audio;

import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;
import java.util.List;

public final class RecordingCallback extends AudioManager.AudioRecordingCallback {
    public final AudioStreamImpl stream;

    public RecordingCallback(AudioStreamImpl stream) {
        this.stream = stream;
    }

    @Override
    public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
        // Only the first configuration whose client session ID equals this record's session ID
        // counts; with no match, no call is made.
        for (AudioRecordingConfiguration config : configs) {
            if (config.getClientAudioSessionId() == stream.audioRecord.getAudioSessionId()) {
                // The flag is read here, so the task posted to callbackExecutor carries a fixed
                // value even if the configuration changes later.
                boolean silenced = config.isClientSilenced();
                stream.callbackExecutor.execute(() -> stream.callback.onSilenceStateChanged(silenced));
                return;
            }
        }
    }
}
