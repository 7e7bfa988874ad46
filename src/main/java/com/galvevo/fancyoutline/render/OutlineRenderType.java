package com.galvevo.fancyoutline.render;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.HashMap;
import java.util.Map;
import java.util.OptionalDouble;

import net.minecraft.client.renderer.RenderType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * The render types of the styled outlines, built from the game's shards; one per kind and width, cached.
 */
@OnlyIn(Dist.CLIENT)
final class OutlineRenderType extends RenderType {

    private static final Map<String, RenderType> CACHE = new HashMap<>();

    private OutlineRenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                              boolean affectsCrumbling, boolean sortOnUpload, Runnable setup, Runnable clear) {
        super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, setup, clear);
    }

    /** Translucent lines of the given width, depth-tested. */
    static RenderType thickLines(float width) {
        return lines("fancyoutline_lines", width, f_110114_, f_110113_);
    }

    /** Translucent lines of the given width, seen through blocks. */
    static RenderType xrayLines(float width) {
        return lines("fancyoutline_xray", width, f_110115_, f_110111_);
    }

    /** Translucent lines for ETCHED's shadow, which hide nothing behind them. */
    static RenderType shadowLines(float width) {
        return lines("fancyoutline_shadow", width, f_110115_, f_110113_);
    }

    /** Translucent position-colour quads, both sides drawn. */
    static RenderType filledFaces() {
        return CACHE.computeIfAbsent("fancyoutline_filled", name -> m_173215_(name, DefaultVertexFormat.f_85815_,
                VertexFormat.Mode.QUADS, 256, false, true, CompositeState.m_110628_()
                        .m_173292_(f_173104_).m_110669_(f_110119_).m_110685_(f_110139_).m_110687_(f_110115_)
                        .m_110661_(f_110110_).m_110663_(f_110113_).m_110691_(false)));
    }

    private static RenderType lines(String kind, float exactWidth, WriteMaskStateShard writeMask, DepthTestStateShard depthTest) {
        // Widths change smoothly (distance, PULSING): a hundredth of a pixel apart is one type, so the cache stays small.
        float width = Math.round(exactWidth * 100F) / 100F;
        return CACHE.computeIfAbsent(kind + "_" + width, name -> m_173215_(name, DefaultVertexFormat.f_166851_,
                VertexFormat.Mode.LINES, 256, false, false, CompositeState.m_110628_()
                        .m_173292_(f_173095_).m_110673_(new LineStateShard(OptionalDouble.of(width)))
                        .m_110669_(f_110119_).m_110685_(f_110139_).m_110675_(f_110129_).m_110687_(writeMask)
                        .m_110661_(f_110110_).m_110663_(depthTest).m_110691_(false)));
    }
}
