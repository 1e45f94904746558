// The effect processor: applies an effect to camera frames with its GL renderer until it is released.
package app.effect;

import app.processor.GlRenderer;

public final class EffectProcessor {
    public final GlRenderer renderer = new GlRenderer();
    public volatile boolean released;
}
