// Stand-in for the device quirk: flushing or stopping the codec after its surface is removed
// crashes the media server.
package androidx.camera.video.internal.compat.quirk;

public final class StopCodecAfterSurfaceRemovalCrashMediaServerQuirk {
}
