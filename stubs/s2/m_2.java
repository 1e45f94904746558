// Stand-in for the Flutter engine's platform channel: the "flutter/platform" method channel on the
// messenger.
package s2;

public final class m_2 {
    public final z9.p_2 m;

    public m_2(z9.f_2 messenger) {
        // No codec is passed here, unlike Flutter's PlatformChannel, which builds this channel
        // with JSONMethodCodec.
        m = new z9.p_2(messenger, "flutter/platform");
    }
}
