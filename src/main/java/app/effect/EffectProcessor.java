// The effect processor: a surface processor that applies an effect to the camera frames it renders.
package app.effect;

import app.processor.SurfaceProcessor;

public final class EffectProcessor extends SurfaceProcessor {
}
