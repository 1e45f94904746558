// Stand-in for the device quirk: the codec's default data space is wrong, so an unspecified one is
// overridden.
package androidx.camera.video.internal.compat.quirk;

public final class MediaCodecDefaultDataSpaceQuirk {
}
