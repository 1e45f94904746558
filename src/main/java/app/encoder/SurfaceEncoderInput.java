// The input of an encoder that is fed through its input surface.
package app.encoder;

public final class SurfaceEncoderInput {
}
