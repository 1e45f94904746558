// Told when the audio stream's recording becomes silenced or is no longer silenced.
package app.recorder;

public interface AudioStreamCallback {
    void onSilenceStateChanged(boolean silenced);
}
