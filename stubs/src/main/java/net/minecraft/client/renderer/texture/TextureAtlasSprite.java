// Game stand-in: a sprite of the block atlas.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
    private final SpriteContents contents;

    public TextureAtlasSprite(SpriteContents contents) { this.contents = contents; }
    public SpriteContents m_245424_() { return contents; }
    public int getPixelRGBA(int frame, int x, int y) { return contents.pixels[y * contents.width + x]; }
}
