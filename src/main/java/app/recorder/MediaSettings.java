// Media settings of a recording: the preferred video mime type and the video settings.
package app.recorder;

/**
 * Both fields are final and set only by the constructor, and nothing here checks them for null.
 */
public final class MediaSettings {
    public final String mimeType;
    public final VideoSettings videoSettings;

    public MediaSettings(String mimeType, VideoSettings videoSettings) {
        this.mimeType = mimeType;
        this.videoSettings = videoSettings;
    }
}
