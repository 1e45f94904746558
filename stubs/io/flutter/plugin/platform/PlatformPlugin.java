// Stand-in for the Flutter engine's platform plug-in: its platform channel.
package io.flutter.plugin.platform;

public final class PlatformPlugin {
    public final s2.m_2 b;

    public PlatformPlugin(s2.m_2 b) {
        this.b = b;
    }
}
