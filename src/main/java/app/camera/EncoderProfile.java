// A video encoder profile of the device: codec profile, bitrate, frame rate and size it was
// measured at.
package app.camera;

/**
 * Immutable value: every field is final and set once in the constructor.
 */
public final class EncoderProfile {
    /**
     * Stored as given; this class checks no field's range.
     */
    public final int profile;
    public final int bitrate;
    public final int frameRate;
    public final int width;
    public final int height;

    public EncoderProfile(int profile, int bitrate, int frameRate, int width, int height) {
        this.profile = profile;
        this.bitrate = bitrate;
        this.frameRate = frameRate;
        this.width = width;
        this.height = height;
    }
}
