// Stand-in for the audio source's state; ordinal 0 is CONFIGURED, 1 STARTED, 2 RELEASED.
package audio;

public enum AudioState {
    CONFIGURED, STARTED, RELEASED
}
