/*
 * Each tick advances a counter, eases the drawn colour toward the latest target colour, and copies
 * Construction Wand's undo-block set when that mod is loaded. Each frame, renderHighlight first
 * lets WandPreviewRenderer draw; if it declines, the method looks up the targeted block, works out
 * its shape, colour and distance detail, and hands them to a style. tick and renderHighlight share
 * color, targetColor and tickCounter.
 */
package com.galvevo.fancyoutline.render;

import com.galvevo.fancyoutline.ModConfiguration;
import com.galvevo.fancyoutline.util.ColorHelper;
import com.galvevo.fancyoutline.util.OutlineStyle;
import com.galvevo.fancyoutline.util.compatibility.Compatibility;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import thetadev.constructionwand.ConstructionWand;

/**
 * Draws the targeted block's outline in the configured style, unless the wand preview draws instead.
 */
@OnlyIn(Dist.CLIENT)
public class OutlineRenderer {

    /** Share of the way to the target colour the outline colour moves each tick. */
    private static final float COLOR_SPEED = 0.25F;

    /**
     * This is the same set object the wand preview holds, so tick clears and refills it in place
     * and never replaces it.
     */
    private final Set<BlockPos> undoBlocks = new HashSet<>();
    private final WandPreviewRenderer wandPreview = new WandPreviewRenderer(undoBlocks);
    private int tickCounter;
    /**
     * The colour actually drawn, which trails targetColor; both stay null until a block is first
     * highlighted.
     */
    private float[] color;
    private float[] targetColor;

    public void tick() {
        tickCounter++;
        // Each tick moves color 25% of the way toward targetColor, so a channel going from 0 to 1
        // reads 0.25, then 0.4375.
        if (targetColor != null) color = ColorHelper.smoothColorTransition(color, targetColor, COLOR_SPEED);
        if (Compatibility.CW_LOADED) {
            Set<BlockPos> sent = ConstructionWand.instance.renderBlockPreview.undoBlocks;
            undoBlocks.clear();
            // The wand's set can be null, which leaves undoBlocks empty; otherwise its contents
            // are copied.
            if (sent != null) undoBlocks.addAll(sent);
        }
    }

    public void renderHighlight(PoseStack pose, MultiBufferSource buffer, Camera camera, Level level, float partialTick) {
        // True means the wand preview drew this frame, so the normal outline is skipped.
        if (wandPreview.renderPreview(this, pose, buffer, camera, level, partialTick, tickCounter)) return;
        if (!(Minecraft.m_91087_().f_91077_ instanceof BlockHitResult hit)) return;
        BlockPos pos = hit.m_82425_();
        BlockState state = level.m_8055_(pos);
        VoxelShape shape = ModConfiguration.FANCY_SHAPE.get()
                ? state.m_60651_(level, pos, CollisionContext.m_82750_(camera.m_90592_()))
                : Shapes.m_83144_();
        // An empty shape draws nothing and leaves targetColor as it was.
        if (shape.m_83281_()) return;
        targetColor = ColorHelper.getColorForBlockState(state, level, pos, ModConfiguration.COLOR_MODE.get());
        // On the first highlight the colour is shown at once instead of easing from nothing.
        if (color == null) color = targetColor;
        // Takes the squared distance from the block's centre to the camera.
        float detail = detailForDistance(Vec3.m_82512_(pos).m_82557_(camera.m_90583_()));
        // Adding partialTick to the tick count lets animations move between ticks.
        renderStyle(ModConfiguration.OUTLINE_STYLE.get(), shape, pos, color, detail, tickCounter + partialTick,
                pose, buffer, camera);
    }

    void renderStyle(OutlineStyle style, VoxelShape shape, BlockPos pos, float[] rgb, float detail, float time,
                     PoseStack pose, MultiBufferSource buffer, Camera camera) {
        switch (style) {
            case NONE -> {
            }
            case VANILLA -> {
                // The game's own outline: thin lines at 0.4 alpha.
                VertexConsumer vc = buffer.m_6299_(RenderType.m_110504_());
                Vec3 cp = camera.m_90583_();
                pose.m_85836_();
                // Shape edges are block-local, so this moves them into camera-relative space.
                pose.m_85837_(pos.m_123341_() - cp.f_82479_, pos.m_123342_() - cp.f_82480_, pos.m_123343_() - cp.f_82481_);
                shape.m_83224_((x1, y1, z1, x2, y2, z2) ->
                        LevelRenderer.m_109608_(pose, vc, x1, y1, z1, x2, y2, z2, rgb[0], rgb[1], rgb[2], 0.4F));
                pose.m_85849_();
            }
            // Every other style, NONE and VANILLA aside, goes to OutlineStyleRenderer.
            default -> OutlineStyleRenderer.renderStyle(style, shape, pos, rgb, detail, time, pose, buffer, camera);
        }
    }

    /** 1 within 8 blocks of the camera, then falling with the distance, to a quarter at 32 blocks and beyond. */
    static float detailForDistance(double distanceSquared) {
        // At distance² 256 (16 blocks), 8/16 gives 0.5; at 1024 (32 blocks) it gives 0.25; at 0,
        // 8/0 is infinity, clamped to 1.
        return Mth.m_14036_(8F / Mth.m_14116_((float) distanceSquared), 0.25F, 1F);
    }
}
