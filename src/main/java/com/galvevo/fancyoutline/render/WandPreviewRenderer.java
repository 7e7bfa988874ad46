/*
 * Draws the preview of the blocks a Construction Wand would place, or of the stored undo set,
 * while a player aims at a block with a wand in hand. renderPreview collects the block set,
 * chooses style and colour from ModConfiguration, and then does one of two things: it outlines
 * each loaded block through the parent OutlineRenderer, or it merges all loaded blocks into one
 * shape anchored at the nearest block. The wand job is cached across calls and reused while the
 * hit position, face and wand stack stay equal. The method returns false whenever it draws
 * nothing.
 */
package com.galvevo.fancyoutline.render;

import com.galvevo.fancyoutline.ModConfiguration;
import com.galvevo.fancyoutline.util.ColorHelper;
import com.galvevo.fancyoutline.util.ColorMode;
import com.galvevo.fancyoutline.util.OutlineStyle;
import com.galvevo.fancyoutline.util.compatibility.Compatibility;
import com.galvevo.fancyoutline.util.compatibility.WandHelper;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import thetadev.constructionwand.basics.WandUtil;
import thetadev.constructionwand.client.ClientEvents;
import thetadev.constructionwand.items.wand.ItemWand;
import thetadev.constructionwand.wand.WandJob;

@OnlyIn(Dist.CLIENT)
class WandPreviewRenderer {
    /**
     * The set is stored as given, so changes the owner makes to it appear on the next call.
     */
    private final Set<BlockPos> undoBlocks;
    /**
     * Stays null until the first non-undo call, and again whenever getWandJob returns null; a null
     * value forces a recompute on the next call.
     */
    private WandJob cachedJob;

    WandPreviewRenderer(Set<BlockPos> undoBlocks) {
        this.undoBlocks = undoBlocks;
    }

    @OnlyIn(Dist.CLIENT)
    boolean renderPreview(OutlineRenderer parent, PoseStack pose, MultiBufferSource buffer,
                          Camera camera, Level level, float partialTicks, int renderTickCounter) {
        if (!Compatibility.CW_LOADED) return false;
        if (!(camera.m_90592_() instanceof Player player)) return false;
        HitResult hitResult = Minecraft.m_91087_().f_91077_;
        if (!(hitResult instanceof BlockHitResult trace)) return false;
        ItemStack wand = WandUtil.holdingWand(player);
        if (wand == null || wand.m_41619_()) return false;

        // Undo mode needs both conditions together; while it is active the cached job is left
        // untouched.
        boolean undoMode = player.m_6047_() && ClientEvents.isOptKeyDown();
        Set<BlockPos> blocks;
        if (undoMode) {
            blocks = undoBlocks;
        } else {
            // Recompute the wand job only when the target block, target face or wand changed.
            if (cachedJob == null
                    || !cachedJob.rayTraceResult.m_82425_().equals(trace.m_82425_())
                    || !cachedJob.rayTraceResult.m_82434_().equals(trace.m_82434_())
                    || !ItemStack.m_150942_(cachedJob.wand, wand)) {
                cachedJob = ItemWand.getWandJob(player, level, trace, wand);
            }
            // A missing job counts as an empty selection, which makes the next check return false.
            blocks = cachedJob != null ? cachedJob.getBlockPositions() : Set.of();
        }
        if (blocks.isEmpty()) return false;

        boolean sync = ModConfiguration.SYNC_WAND_WITH_MAIN.get();
        boolean infinity = WandHelper.isInfinityWand(wand);
        boolean perBlock = ModConfiguration.WAND_PREVIEW_PER_BLOCK.get();
        // An infinity wand always gets VANILLA, whatever sync says; otherwise sync picks the main
        // settings over the wand-specific ones, and colour mode follows the same switch.
        OutlineStyle style = infinity
                ? OutlineStyle.VANILLA
                : (sync ? ModConfiguration.OUTLINE_STYLE.get() : ModConfiguration.WAND_OUTLINE_STYLE.get());
        ColorMode colorMode = sync ? ModConfiguration.COLOR_MODE.get() : ModConfiguration.WAND_COLOR_MODE.get();
        // Undo mode draws pure green; otherwise one colour, taken from the aimed-at block, is used
        // for every block in the selection.
        float[] rgb = undoMode
                ? new float[]{0f, 1f, 0f}
                : ColorHelper.getColorForBlockState(
                        level.m_8055_(trace.m_82425_()), level, trace.m_82425_(), colorMode);
        // Falls back to white when the helper returns null.
        if (rgb == null) rgb = new float[]{1f, 1f, 1f};
        // A counter of 100 and partialTicks 0.25 give 100.25.
        float time = renderTickCounter + partialTicks;

        if (perBlock) {
            Vec3 eye = camera.m_90583_();
            CollisionContext ctx = CollisionContext.m_82750_(camera.m_90592_());
            boolean fancyShape = ModConfiguration.FANCY_SHAPE.get();
            for (BlockPos p : blocks) {
                if (!level.m_46749_(p)) continue;
                double d2 = Vec3.m_82512_(p).m_82557_(eye);
                // Detail is worked out per block, so blocks at different distances can get
                // different detail.
                float detail = OutlineRenderer.detailForDistance(d2);
                // With FANCY_SHAPE off, every block uses the same shape as the empty-shape
                // fallback below.
                VoxelShape shape = fancyShape ? level.m_8055_(p).m_60651_(level, p, ctx) : Shapes.m_83144_();
                if (shape.m_83281_()) shape = Shapes.m_83144_(); // fall back to a full cube for shapeless blocks
                parent.renderStyle(style, shape, p, rgb, detail, time, pose, buffer, camera);
            }
        } else {
            // Single merged outline of the whole selection, built relative to the nearest block.
            Set<BlockPos> loaded = new HashSet<>();
            // Unloaded positions are dropped; if none remain, nothing is drawn.
            for (BlockPos p : blocks) if (level.m_46749_(p)) loaded.add(p);
            if (loaded.isEmpty()) return false;
            // Sorting by distance to the camera makes the first element the nearest block, which
            // becomes the anchor.
            Stream<BlockPos> stream = loaded.stream()
                    .sorted(Comparator.comparingDouble(pp -> Vec3.m_82512_(pp).m_82557_(camera.m_90583_())));
            VoxelShape merged = Shapes.m_83040_();
            BlockPos anchor = null;
            double nearD2 = Double.MAX_VALUE;
            for (BlockPos p : (Iterable<BlockPos>) stream::iterator) {
                if (anchor == null) anchor = p;
                // Each unit shape is moved by its offset from the anchor, so anchor (10,64,5) and
                // block (12,64,5) give an offset of (2,0,0).
                merged = Shapes.m_83113_(merged,
                        Shapes.m_83144_().m_83216_(p.m_123341_() - anchor.m_123341_(), p.m_123342_() - anchor.m_123342_(), p.m_123343_() - anchor.m_123343_()),
                        BooleanOp.f_82695_);
                // Because the stream is sorted, nearD2 keeps the first block's distance.
                nearD2 = Math.min(nearD2, Vec3.m_82512_(p).m_82557_(camera.m_90583_()));
            }
            if (anchor == null) { anchor = BlockPos.f_121853_; nearD2 = 1024; }
            float detail = OutlineRenderer.detailForDistance(nearD2);
            // FILLED skips the merged shape and passes the raw loaded set and the anchor to
            // drawFilledUnion.
            if (style == OutlineStyle.FILLED) {
                OutlineStyleRenderer.drawFilledUnion(loaded, anchor, rgb, pose, buffer, camera);
                // Only a BufferSource gets bs.m_109912_ with the filled-face type; other
                // MultiBufferSource kinds skip that call.
                if (buffer instanceof MultiBufferSource.BufferSource bs) {
                    bs.m_109912_(OutlineRenderType.filledFaces());
                }
            } else {
                // Any other style draws merged.m_83296_() placed at the anchor.
                parent.renderStyle(style, merged.m_83296_(), anchor, rgb, detail, time, pose, buffer, camera);
            }
        }
        // True tells the caller that this preview was drawn.
        return true;
    }
}
