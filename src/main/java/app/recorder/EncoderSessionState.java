// States of a video encoder session; only NOT_INITIALIZED (ordinal 0) may be configured.
package app.recorder;

/**
 * Declaration order fixes the ordinals, so moving a constant changes which state is ordinal 0.
 */
public enum EncoderSessionState {
    NOT_INITIALIZED, INITIALIZING, PENDING_RELEASE, READY, RELEASED
}
