// Stand-in for the effect processor: a surface processor stand-in, so it renders nothing either.
package app.effect;

import app.processor.SurfaceProcessor;

public final class EffectProcessor extends SurfaceProcessor {
}
