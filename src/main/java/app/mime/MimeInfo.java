// The video mime type chosen for a recording and the device's encoder profile for it, if any.
package app.mime;

import app.camera.EncoderProfile;

public final class MimeInfo {
    public final String mimeType;
    /**
     * This is null when the capabilities map has no entry for mimeType.
     */
    public final EncoderProfile compatibleProfile;

    public MimeInfo(String mimeType, EncoderProfile compatibleProfile) {
        this.mimeType = mimeType;
        this.compatibleProfile = compatibleProfile;
    }
}
