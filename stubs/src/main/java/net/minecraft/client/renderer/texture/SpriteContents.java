// Game stand-in: a sprite's image, its pixels held as the game holds them (0xAABBGGRR).
package net.minecraft.client.renderer.texture;

public class SpriteContents {
    final int width;
    final int height;
    final int[] pixels;

    public SpriteContents(int width, int height, int[] pixels) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
    }

    public int m_246492_() { return width; }
    public int m_245330_() { return height; }
}
