// States of a media encoder.
package app.encoder;

public enum EncoderState {
    CONFIGURED, STARTED, PAUSED, STOPPING, PENDING_START, PENDING_START_PAUSED, PENDING_RELEASE, ERROR, RELEASED
}
