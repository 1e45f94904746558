// The emoji font config: the loader that fetches the font.
package app.emoji;

public final class FontConfig {
    public final FontLoader loader;

    public FontConfig(FontLoader loader) {
        this.loader = loader;
    }
}
