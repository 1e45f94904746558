// Stand-in for the Flutter engine's system-UI visibility listener: the platform plug-in it reports
// through.
package io.flutter.plugin.platform;

public final class e_2 {
    public final PlatformPlugin b;

    public e_2(PlatformPlugin b) {
        this.b = b;
    }
}
