/*
 * Produces outline colors as three-element RGB float arrays in the 0 to 1 range.
 * getColorForBlockState picks the source by mode: a hex string from the mod configuration, the
 * block's tint or averaged texture, a hue that cycles over time, or the block color multiplied by
 * the configured color. smoothColorTransition lets a caller ease a stored color toward a new
 * target step by step. All methods are static and keep no state between calls.
 */
package com.galvevo.fancyoutline.util;

import com.galvevo.fancyoutline.ModConfiguration;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.FastColor;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.model.data.ModelData;

@OnlyIn(Dist.CLIENT)
public class ColorHelper {

    public static float[] getColorForBlockState(BlockState state, Level pLevel, BlockPos pPos, ColorMode colorMode) {
        return switch (colorMode) {
            case FLAT_COLOR -> getConfigColor();
            case TEXTURE_COLOR -> getBlockColor(state, pLevel, pPos);
            case RAINBOW_COLOR -> getRainbowColor();
            case COMBINED_COLOR -> combineColor(getBlockColor(state, pLevel, pPos), getConfigColor());
        };
    }

    /**
     * Linear blend per channel: a speed of 0 keeps the old color and 1 jumps to the target, e.g.
     * old 0.2, target 1.0, speed 0.25 gives 0.4. Only the first three entries are read.
     */
    public static float[] smoothColorTransition(float[] oldColor, float[] targetColor, float targetColorSpeed) {
        return new float[]{
                oldColor[0] + (targetColor[0] - oldColor[0]) * targetColorSpeed,
                oldColor[1] + (targetColor[1] - oldColor[1]) * targetColorSpeed,
                oldColor[2] + (targetColor[2] - oldColor[2]) * targetColorSpeed
        };
    }

    public static float[] getConfigColor() {
        String hexColor = ModConfiguration.OUTLINE_COLOR.get();
        // The leading '#' is optional. Text that is not valid hex makes parseLong throw a
        // NumberFormatException, which is not caught here.
        if (hexColor.startsWith("#")) {hexColor = hexColor.substring(1);}

        // ORing in 0xFF000000 forces the alpha byte to opaque, e.g. "#3366CC" gives 0xFF3366CC and
        // then 0.2, 0.4, 0.8.
        int argb = 0xFF000000 | (int) Long.parseLong(hexColor, 16);

        int red = FastColor.ARGB32.m_13665_(argb);
        int green = FastColor.ARGB32.m_13667_(argb);
        int blue = FastColor.ARGB32.m_13669_(argb);

        return new float[]{red / 255.0f, green / 255.0f, blue / 255.0f};
    }

    public static float[] getBlockColor(BlockState state, Level pLevel, BlockPos pPos) {
        BlockColors blockColors = Minecraft.m_91087_().m_91298_();
        int colorMultiplier = blockColors.m_92577_(state, pLevel, pPos, 0);

        // A result of -1 is taken to mean the block has no tint, so its color comes from the
        // texture instead.
        if (colorMultiplier != -1) {
            return decodeARGBColor(colorMultiplier);
        } else {
            return getAvgTextureColor(state);
        }
    }

    public static float[] decodeARGBColor(int argb) {
        int red = FastColor.ARGB32.m_13665_(argb);
        int green = FastColor.ARGB32.m_13667_(argb);
        int blue = FastColor.ARGB32.m_13669_(argb);

        return new float[]{red / 255.0f, green / 255.0f, blue / 255.0f};
    }

    public static float[] getAvgTextureColor(BlockState state) {
        BlockRenderDispatcher dispatcher = Minecraft.m_91087_().m_91289_();
        BakedModel bakedModel = dispatcher.m_110910_(state);
        TextureAtlasSprite atlasSprite = bakedModel.getParticleIcon(ModelData.EMPTY);

        int width = atlasSprite.m_245424_().m_246492_();
        int height = atlasSprite.m_245424_().m_245330_();

        long totalRed = 0, totalGreen = 0, totalBlue = 0;
        int totalPixels = 0;

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Only frame 0 is sampled, so animated textures are averaged from their first
                // frame.
                int pixel = atlasSprite.getPixelRGBA(0, x, y);

                int alpha = FastColor.ARGB32.m_13655_(pixel);
                // Fully transparent pixels are skipped so cut-out areas do not pull the average
                // toward black.
                if (alpha > 0) {
                    // Sprite pixels are held as ABGR: red and blue swap places against ARGB.
                    int red = FastColor.ARGB32.m_13669_(pixel);
                    int green = FastColor.ARGB32.m_13667_(pixel);
                    int blue = FastColor.ARGB32.m_13665_(pixel);

                    totalRed += red;
                    totalGreen += green;
                    totalBlue += blue;
                    totalPixels++;
                }
            }
        }

        // A texture with no visible pixels falls back to white. In combined mode, white leaves the
        // configured color unchanged.
        if (totalPixels == 0) {
            return new float[]{1.0f, 1.0f, 1.0f};
        }

        // Example: two visible pixels with red 200 and 100 give 150 / 255, about 0.59.
        float avgRed = (float) totalRed / totalPixels / 255.0f;
        float avgGreen = (float) totalGreen / totalPixels / 255.0f;
        float avgBlue = (float) totalBlue / totalPixels / 255.0f;

        return new float[]{avgRed, avgGreen, avgBlue};
    }

    public static float[] combineColor(float[] color1, float[] color2) {
        // Channels are multiplied, so the result is never brighter than either input, e.g. 0.8 ×
        // 0.5 gives 0.4.
        return new float[]{color1[0] * color2[0], color1[1] * color2[1], color1[2] * color2[2]};
    }

    private static float[] getRainbowColor() {
        long currentTime = System.currentTimeMillis();
        // The hue wraps every 4000 ms. At 1000 ms into a cycle the hue is 0.25, with full
        // saturation and brightness.
        float hue = (currentTime % 4000L) / 4000.0f;
        return Color.getHSBColor(hue, 1.0f, 1.0f).getRGBColorComponents(null);
    }
}
