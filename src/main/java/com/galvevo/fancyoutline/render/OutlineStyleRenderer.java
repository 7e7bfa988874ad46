/*
 * Turns a block's voxel shape into outline geometry in one of the ten styles listed in
 * renderStyle, which passes each draw method the shape, block position, RGB color array, a
 * distance multiplier and the game time. Every draw method reads its tuning values from
 * ModConfiguration on each call, then emits geometry inside withState, which sets blend and depth
 * state and shifts the pose so shape coordinates can be written block-local. Line styles split or
 * recolor each segment the shape reports; the filled variants write quads instead. drawFilledUnion
 * lets callers fill a whole group of blocks around one anchor. The etched style depends on a
 * strict order, submitting its shadow batch before its core lines are queued.
 */
package com.galvevo.fancyoutline.render;

import com.galvevo.fancyoutline.ModConfiguration;
import com.galvevo.fancyoutline.util.OutlineStyle;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.awt.Color;
import java.util.Set;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix4f;
import org.lwjgl.opengl.GL11;

/**
 * Draws each {@link OutlineStyle} variant.
 *
 * <p>Every method:
 * <ol>
 *   <li>Acquires a {@link VertexConsumer} from a {@link RenderType} produced by {@link OutlineRenderType}.</li>
 *   <li>Emits line/quad primitives in block-local space.</li>
 *   <li>Submits to {@link MultiBufferSource}.</li>
 * </ol>
 * State setup/restore and the block-local offset are handled by {@link #withState}.
 */
@OnlyIn(Dist.CLIENT)
final class OutlineStyleRenderer {

    /**
     * Holds only static drawing helpers, so the private constructor keeps it from being created.
     */
    private OutlineStyleRenderer() {
    }

    // ── Entry point from outline style dispatch ─────────────────────────────

    static void renderStyle(OutlineStyle style, VoxelShape shape, BlockPos blockPos,
                            float[] color, float distMul, float gameTime,
                            PoseStack poseStack, MultiBufferSource bufferSource, Camera camera) {
        // Switching on a null style throws NullPointerException. Only the animated styles receive
        // gameTime, and FILLED also ignores distMul, so its fill does not scale with it.
        switch (style) {
            case STATIC   -> drawStatic(shape, blockPos, color, distMul, poseStack, bufferSource, camera);
            case CORNER   -> drawCorner(shape, blockPos, color, distMul, poseStack, bufferSource, camera);
            case DASHED   -> drawDashed(shape, blockPos, color, distMul, poseStack, bufferSource, camera);
            case PULSING  -> drawPulsing(shape, blockPos, color, distMul, gameTime, poseStack, bufferSource, camera);
            case FLOWING  -> drawFlowing(shape, blockPos, color, distMul, gameTime, poseStack, bufferSource, camera);
            case RUNNER   -> drawRunner(shape, blockPos, color, distMul, gameTime, poseStack, bufferSource, camera);
            case WAVY     -> drawWavy(shape, blockPos, color, distMul, gameTime, poseStack, bufferSource, camera);
            case FILLED   -> drawFilled(shape, blockPos, color, poseStack, bufferSource, camera);
            case ETCHED   -> drawEtched(shape, blockPos, color, distMul, poseStack, bufferSource, camera);
            case XRAY     -> drawXray(shape, blockPos, color, distMul, poseStack, bufferSource, camera);
        }
    }

    // ── Simple / corner / dashed ────────────────────────────────────────────

    private static void drawStatic(VoxelShape s, BlockPos bp, float[] c, float mul,
                                   PoseStack p, MultiBufferSource bs, Camera cam) {
        float t = ModConfiguration.OUTLINE_THICKNESS.get().floatValue() * mul;
        withState(p, cam, bp, () -> {
            VertexConsumer vc = bs.m_6299_(OutlineRenderType.thickLines(t));
            // Each segment the shape passes to the callback becomes one line in the solid color at
            // alpha 1. The coordinates are block-local because withState has already applied the
            // camera-relative offset.
            s.m_83224_((x1, y1, z1, x2, y2, z2) ->
                    LevelRenderer.m_109608_(p, vc, (float) x1, (float) y1, (float) z1,
                            (float) x2, (float) y2, (float) z2, c[0], c[1], c[2], 1.0F));
        });
    }

    private static void drawCorner(VoxelShape s, BlockPos bp, float[] c, float mul,
                                   PoseStack p, MultiBufferSource bs, Camera cam) {
        // fraction is an absolute arm length in block units scaled by mul, not a share of the box
        // size: 0.25 with mul 1 gives quarter-block arms on any box.
        float fraction = ModConfiguration.CORNER_LENGTH.get().floatValue() * mul;
        float t        = ModConfiguration.OUTLINE_THICKNESS.get().floatValue() * mul;
        // The corners come from the shape's single bounding box, so a shape made of several boxes
        // gets brackets only on its overall bounds.
        AABB ab        = s.m_83215_();
        withState(p, cam, bp, () -> {
            VertexConsumer vc = bs.m_6299_(OutlineRenderType.thickLines(t));
            // 8 corners, 3 arms each.
            corner(p, vc, (float) ab.f_82288_, (float) ab.f_82289_, (float) ab.f_82290_,
                    (float) ab.f_82288_ + fraction, (float) ab.f_82289_ + fraction, (float) ab.f_82290_ + fraction,
                    (float) ab.f_82291_, (float) ab.f_82292_, (float) ab.f_82293_, c);
            // Each call pairs one corner with arm targets that step fraction inward: plus on sides
            // taken from f_82288_, f_82289_ or f_82290_, minus on sides from f_82291_, f_82292_ or
            // f_82293_. The last three coordinates are the opposite corner, which corner uses as
            // the clamp bound.
            corner(p, vc, (float) ab.f_82291_, (float) ab.f_82289_, (float) ab.f_82290_,
                    (float) ab.f_82291_ - fraction, (float) ab.f_82289_ + fraction, (float) ab.f_82290_ + fraction,
                    (float) ab.f_82288_, (float) ab.f_82292_, (float) ab.f_82293_, c);
            corner(p, vc, (float) ab.f_82288_, (float) ab.f_82292_, (float) ab.f_82290_,
                    (float) ab.f_82288_ + fraction, (float) ab.f_82292_ - fraction, (float) ab.f_82290_ + fraction,
                    (float) ab.f_82291_, (float) ab.f_82289_, (float) ab.f_82293_, c);
            corner(p, vc, (float) ab.f_82291_, (float) ab.f_82292_, (float) ab.f_82290_,
                    (float) ab.f_82291_ - fraction, (float) ab.f_82292_ - fraction, (float) ab.f_82290_ + fraction,
                    (float) ab.f_82288_, (float) ab.f_82289_, (float) ab.f_82293_, c);
            corner(p, vc, (float) ab.f_82288_, (float) ab.f_82289_, (float) ab.f_82293_,
                    (float) ab.f_82288_ + fraction, (float) ab.f_82289_ + fraction, (float) ab.f_82293_ - fraction,
                    (float) ab.f_82291_, (float) ab.f_82292_, (float) ab.f_82290_, c);
            corner(p, vc, (float) ab.f_82291_, (float) ab.f_82289_, (float) ab.f_82293_,
                    (float) ab.f_82291_ - fraction, (float) ab.f_82289_ + fraction, (float) ab.f_82293_ - fraction,
                    (float) ab.f_82288_, (float) ab.f_82292_, (float) ab.f_82290_, c);
            corner(p, vc, (float) ab.f_82288_, (float) ab.f_82292_, (float) ab.f_82293_,
                    (float) ab.f_82288_ + fraction, (float) ab.f_82292_ - fraction, (float) ab.f_82293_ - fraction,
                    (float) ab.f_82291_, (float) ab.f_82289_, (float) ab.f_82290_, c);
            corner(p, vc, (float) ab.f_82291_, (float) ab.f_82292_, (float) ab.f_82293_,
                    (float) ab.f_82291_ - fraction, (float) ab.f_82292_ - fraction, (float) ab.f_82293_ - fraction,
                    (float) ab.f_82288_, (float) ab.f_82289_, (float) ab.f_82290_, c);
        });
    }

    private static void drawDashed(VoxelShape s, BlockPos bp, float[] c, float mul,
                                   PoseStack p, MultiBufferSource bs, Camera cam) {
        // Dash count scales with mul, is rounded, then held at one or more: a configured 8 with
        // mul 0.3 rounds 2.4 to 2.
        int   segs     = Math.max(1, Math.round(ModConfiguration.DASH_SEGMENT_COUNT.get() * mul));
        float ratio    = ModConfiguration.DASH_RATIO.get().floatValue();
        float t        = ModConfiguration.OUTLINE_THICKNESS.get().floatValue() * mul;
        withState(p, cam, bp, () -> {
            VertexConsumer vc = bs.m_6299_(OutlineRenderType.thickLines(t));
            s.m_83224_((x1, y1, z1, x2, y2, z2) -> {
                float dx = (float) (x2 - x1), dy = (float) (y2 - y1), dz = (float) (z2 - z1);
                float len = Mth.m_14116_(dx * dx + dy * dy + dz * dz);
                // Zero-length segments are dropped before the division by len below.
                if (len < 1e-6F) return;
                // Each half of the edge holds segs slots of length seg, and a dash fills ratio of
                // its slot. Example: len 1, segs 4, ratio 0.5 gives seg 0.125, dash 0.0625, half
                // 0.5.
                float seg  = len / (2F * segs);
                float dash = seg * ratio;
                float half = len / 2F;
                float inv = 1F / len;
                float ix = dx * inv, iy = dy * inv, iz = dz * inv;

                // Dashes are laid out from both ends towards the middle; the gap between them is bridged.
                float leftEnd = 0F;
                // The left loop walks up from 0 and cuts any dash at half. In the example dashes
                // start at 0, 0.125, 0.25 and 0.375, so leftEnd becomes 0.4375.
                for (int i = 0; i < segs; i++) {
                    float a = i * seg, b = a + dash;
                    if (b > half) b = half;
                    if (a >= half) break;
                    dashSeg(p, vc, c, x1, y1, z1, a, b, ix, iy, iz);
                    leftEnd = b;
                }
                float rightStart = len;
                // The right loop mirrors it down from len, starting dashes at 0.9375, 0.8125,
                // 0.6875 and 0.5625 and never crossing half, so rightStart ends at 0.5625.
                for (int i = 0; i < segs; i++) {
                    float b = len - i * seg, a = b - dash;
                    if (a < half) a = half;
                    if (b <= half) break;
                    dashSeg(p, vc, c, x1, y1, z1, a, b, ix, iy, iz);
                    rightStart = a;
                }
                // The bridge joins the innermost dashes, here 0.4375 to 0.5625, so each edge shows
                // one longer middle dash and both halves stay symmetric. If dashes were cut at
                // half on both sides, leftEnd equals rightStart and nothing extra is drawn.
                if (leftEnd < rightStart)
                    dashSeg(p, vc, c, x1, y1, z1, leftEnd, rightStart, ix, iy, iz);
            });
        });
    }

    // ── Pulsing ─────────────────────────────────────────────────────────────

    private static void drawPulsing(VoxelShape s, BlockPos bp, float[] c, float mul, float gt,
                                    PoseStack p, MultiBufferSource bs, Camera cam) {
        float base  = ModConfiguration.OUTLINE_THICKNESS.get().floatValue();
        float sf    = ModConfiguration.PULSING_SIZE_FRACTION.get().floatValue();
        float speed = ModConfiguration.PULSING_SPEED.get().floatValue();
        // wave is computed once per call from gameTime, with the configured speed first passed
        // through m_14179_ along with 0.01F and 0.5F.
        float wave  = 0.5F + 0.5F * Mth.m_14031_(gt * Mth.m_14179_(speed, 0.01F, 0.5F));
        // amp is half the base thickness times PULSING_SIZE_FRACTION, scaled by mul like the base
        // itself.
        float amp   = base * 0.5F * sf * mul;
        // Thickness swings around base*mul by up to amp. Base 2, fraction 0.5 and mul 1 give amp
        // 0.5, so t is 1.5 when wave is 0, 2.0 at 0.5 and 2.5 at 1. One t serves every edge in the
        // call.
        float t     = base * mul - amp + wave * 2F * amp;
        withState(p, cam, bp, () -> {
            // The pulse changes only thickness, reaching the output through the thickLines(t)
            // render type; color and alpha stay fixed.
            VertexConsumer vc = bs.m_6299_(OutlineRenderType.thickLines(t));
            s.m_83224_((x1, y1, z1, x2, y2, z2) ->
                    LevelRenderer.m_109608_(p, vc, (float) x1, (float) y1, (float) z1,
                            (float) x2, (float) y2, (float) z2,
                            c[0], c[1], c[2], 1.0F));
        });
    }

    // ── FLOWING ─────────────────────────────────────────────────────────────
    /** A brightness wave moving along each edge, sampled discretely into N colored segments. */
    private static void drawFlowing(VoxelShape s, BlockPos bp, float[] base, float mul, float gt,
                                    PoseStack p, MultiBufferSource bs, Camera cam) {
        // Segment count follows mul as in the dashed style, so a smaller mul gives fewer color
        // steps per edge.
        int   segs   = Math.max(1, Math.round(ModConfiguration.FLOWING_SEGMENT_COUNT.get() * mul));
        float speed  = ModConfiguration.FLOWING_SPEED.get().floatValue();
        float freq   = ModConfiguration.FLOWING_FREQUENCY.get().floatValue();
        float minBr  = ModConfiguration.FLOWING_BRIGHTNESS_MIN.get().floatValue();
        float t      = ModConfiguration.OUTLINE_THICKNESS.get().floatValue() * mul;
        // tick is added to freq*mid inside the same 6.2831855F product below, so advancing time
        // slides the brightness pattern along every edge.
        float tick   = gt * speed;

        withState(p, cam, bp, () -> {
            s.m_83224_((x1, y1, z1, x2, y2, z2) -> {
                float dx = (float) (x2 - x1), dy = (float) (y2 - y1), dz = (float) (z2 - z1);
                float len = Mth.m_14116_(dx * dx + dy * dy + dz * dz);
                // Degenerate segments are skipped here too, before dividing by len.
                if (len < 1e-6F) return;
                float inv = 1F / len;
                float ix = dx * inv, iy = dy * inv, iz = dz * inv;
                for (int i = 0; i < segs; i++) {
                    // Positions are fractions of the edge, so freq sets the pattern per edge
                    // regardless of its length. With segs 4, segment 1 spans 0.25 to 0.5 and is
                    // sampled at mid 0.375.
                    float a0 = (float) i / segs;
                    float a1 = (float) (i + 1) / segs;
                    float aAbs = a0 * len, bAbs = a1 * len;
                    // Brightness at segment midpoint along the edge length.
                    float mid = (a0 + a1) * 0.5F;
                    float wave = 0.5F * (Mth.m_14031_(6.2831855F * (freq * mid + tick)) + 1F); // [0..1]
                    // Brightness is lifted into the range minBr..1: minBr 0.3 with wave 0.5 gives
                    // br 0.65, which scales each base channel while alpha stays 1.
                    float br   = minBr + (1F - minBr) * wave;
                    float r = base[0] * br, g = base[1] * br, b = base[2] * br;
                    float sx = (float) x1 + ix * aAbs, sy = (float) y1 + iy * aAbs, sz = (float) z1 + iz * aAbs;
                    float ex = (float) x1 + ix * bAbs, ey = (float) y1 + iy * bAbs, ez = (float) z1 + iz * bAbs;
                    // Each segment emits its own line in its own color, so an edge becomes segs
                    // lines; the buffer is fetched per segment with the same thickness t.
                    VertexConsumer vc = bs.m_6299_(OutlineRenderType.thickLines(t));
                    LevelRenderer.m_109608_(p, vc, sx, sy, sz, ex, ey, ez, r, g, b, 1.0F);
                }
            });
        });
    }

    // ── RUNNER ──────────────────────────────────────────────────────────────
    /** A lit marker travels along each edge; optional rainbow hue. */
    private static void drawRunner(VoxelShape s, BlockPos bp, float[] base, float mul, float gt,
                                   PoseStack p, MultiBufferSource bs, Camera cam) {
        float speed   = ModConfiguration.RUNNER_SPEED.get().floatValue();
        float lenFrac = ModConfiguration.RUNNER_LENGTH.get().floatValue();
        float bright  = ModConfiguration.RUNNER_BRIGHTNESS.get().floatValue();
        boolean rbw   = ModConfiguration.RUNNER_RAINBOW.get();
        float t       = ModConfiguration.OUTLINE_THICKNESS.get().floatValue() * mul;
        float tick    = gt * speed;
        // phase is the runner's position as a fraction of each edge, shared by every edge, so all
        // runners move in step from the first endpoint the shape reports towards the second.
        float phase   = tick % 1F;

        withState(p, cam, bp, () -> {
            VertexConsumer vc = bs.m_6299_(OutlineRenderType.thickLines(t));
            s.m_83224_((x1, y1, z1, x2, y2, z2) -> {
                float dx = (float) (x2 - x1), dy = (float) (y2 - y1), dz = (float) (z2 - z1);
                float len = Mth.m_14116_(dx * dx + dy * dy + dz * dz);
                if (len < 1e-6F) return;
                float inv = 1F / len;
                float ix = dx * inv, iy = dy * inv, iz = dz * inv;

                float aPos = phase;
                // The lit part starts at phase and runs lenFrac further, capped at the edge end.
                // Phase 0.9 with lenFrac 0.2 gives 0.9 to 1.0; the after-runner part is then empty
                // and seg skips it.
                float bPos = Math.min(1F, phase + lenFrac);
                float r, g, b;
                if (rbw) {
                    // Rainbow hue runs at half the tick rate through java.awt.Color HSB at full
                    // saturation and brightness, and is averaged with the base color before the
                    // brightness factor applies.
                    float[] hsv = Color.getHSBColor(tick * 0.5F % 1F, 1F, 1F).getRGBColorComponents(null);
                    r = (base[0] + hsv[0]) * 0.5F * bright;
                    g = (base[1] + hsv[1]) * 0.5F * bright;
                    b = (base[2] + hsv[2]) * 0.5F * bright;
                } else {
                    r = base[0] * bright; g = base[1] * bright; b = base[2] * bright;
                }
                // Channels are held to 0..1 because bright can push them over: base 0.8 with
                // bright 1.5 gives 1.2, which becomes 1.
                r = Mth.m_14036_(r, 0F, 1F); g = Mth.m_14036_(g, 0F, 1F); b = Mth.m_14036_(b, 0F, 1F);

                // Draw: base-before / runner / base-after three-part trail.
                seg(p, vc, base[0], base[1], base[2], x1, y1, z1, 0F, aPos * len, ix, iy, iz);
                // The three parts share the edge direction and cover 0..len without overlap; the
                // first is empty when phase is 0.
                seg(p, vc, r, g, b, x1, y1, z1, aPos * len, bPos * len, ix, iy, iz);
                seg(p, vc, base[0], base[1], base[2], x1, y1, z1, bPos * len, len, ix, iy, iz);
            });
        });
    }

    /**
     * Draws the piece of an edge between distances a and bDist from its start along the unit
     * direction. Pieces of 1e-4 or shorter, reversed ones included, are skipped so no degenerate
     * line is emitted.
     */
    private static void seg(PoseStack p, VertexConsumer vc, float r, float g, float b,
                            double ax, double ay, double az,
                            float a, float bDist, float ix, float iy, float iz) {
        if (bDist <= a + 1e-4F) return;
        float sx = (float) ax + ix * a, sy = (float) ay + iy * a, sz = (float) az + iz * a;
        float ex = (float) ax + ix * bDist, ey = (float) ay + iy * bDist, ez = (float) az + iz * bDist;
        LevelRenderer.m_109608_(p, vc, sx, sy, sz, ex, ey, ez, r, g, b, 1.0F);
    }

    // ── WAVY ────────────────────────────────────────────────────────────────
    /** Sinusoidal wiggle along each edge, offset along the Y axis. */
    private static void drawWavy(VoxelShape s, BlockPos bp, float[] base, float mul, float gt,
                                 PoseStack p, MultiBufferSource bs, Camera cam) {
        // Sample count follows mul, rounded and kept at one or more; segs pieces need segs + 1
        // points.
        int   segs = Math.max(1, Math.round(ModConfiguration.WAVY_SEGMENT_COUNT.get() * mul));
        float amp  = ModConfiguration.WAVY_AMPLITUDE.get().floatValue();
        float freq = ModConfiguration.WAVY_FREQUENCY.get().floatValue();
        float spd  = ModConfiguration.WAVY_SPEED.get().floatValue();
        float t    = ModConfiguration.OUTLINE_THICKNESS.get().floatValue() * mul;
        float tick = gt * spd;

        withState(p, cam, bp, () -> {
            s.m_83224_((x1, y1, z1, x2, y2, z2) -> {
                float dx = (float) (x2 - x1), dy = (float) (y2 - y1), dz = (float) (z2 - z1);
                float len = Mth.m_14116_(dx * dx + dy * dy + dz * dz);
                if (len < 1e-6F) return;
                // Y offset along the edge, damped towards both ends.
                Vec3[] pts = new Vec3[segs + 1];
                // Points are interpolated with the raw deltas, so t2 runs 0..1 along the edge
                // without normalizing.
                for (int i = 0; i <= segs; i++) {
                    float t2 = (float) i / segs;
                    float px = (float) x1 + dx * t2, py = (float) y1 + dy * t2, pz = (float) z1 + dz * t2;
                    // The first point keeps its exact position, so each wavy edge still starts
                    // where the shape's segment starts.
                    if (i != 0) {
                        // The offset is the amplitude times a travelling term in freq, t2 and
                        // tick, times a second term that depends only on t2. Only y moves, so on a
                        // vertical edge points just slide along the edge itself and it stays
                        // straight.
                        float off = amp * Mth.m_14031_(6.2831855F * (freq * t2 + tick)) * Mth.m_14031_(3.1415927F * t2);
                        py += off;
                    }
                    pts[i] = new Vec3(px, py, pz);
                }
                // Consecutive points are joined into segs lines in the base color at full alpha.
                VertexConsumer vc = bs.m_6299_(OutlineRenderType.thickLines(t));
                for (int i = 0; i < segs; i++) {
                    Vec3 a = pts[i], b = pts[i + 1];
                    LevelRenderer.m_109608_(p, vc,
                            (float) a.f_82479_, (float) a.f_82480_, (float) a.f_82481_,
                            (float) b.f_82479_, (float) b.f_82480_, (float) b.f_82481_, base[0], base[1], base[2], 1.0F);
                }
            });
        });
    }

    // ── FILLED ──────────────────────────────────────────────────────────────
    /** Translucent face quads — drawn with {@link OutlineRenderType#filledFaces()}. */
    private static void drawFilled(VoxelShape s, BlockPos bp, float[] c,
                                   PoseStack p, MultiBufferSource bs, Camera cam) {
        float r = c[0], g = c[1], b = c[2];
        // Fill alpha comes from FILLED_ALPHA; only the first three entries of c are read.
        float a = ModConfiguration.FILLED_ALPHA.get().floatValue();
        withState(p, cam, bp, () -> {
            VertexConsumer vc = bs.m_6299_(OutlineRenderType.filledFaces());
            // The matrix is read after withState has applied the block offset, so box coordinates
            // go in block-local.
            Matrix4f m = p.m_85850_().m_252922_();
            // Every box of the shape gets all six faces, so where two boxes of one shape touch,
            // the shared faces are filled as well and blend on top of each other.
            s.m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> {
                float x0 = (float) minX, y0 = (float) minY, z0 = (float) minZ;
                float x1 = (float) maxX, y1 = (float) maxY, z1 = (float) maxZ;
                // Emit 6 faces per box.
                emitFaceExact(m, vc, Direction.DOWN,  x0, y0, z0, x1, y1, z1, r, g, b, a);
                emitFaceExact(m, vc, Direction.UP,    x0, y0, z0, x1, y1, z1, r, g, b, a);
                emitFaceExact(m, vc, Direction.NORTH, x0, y0, z0, x1, y1, z1, r, g, b, a);
                emitFaceExact(m, vc, Direction.SOUTH, x0, y0, z0, x1, y1, z1, r, g, b, a);
                emitFaceExact(m, vc, Direction.WEST,  x0, y0, z0, x1, y1, z1, r, g, b, a);
                emitFaceExact(m, vc, Direction.EAST,  x0, y0, z0, x1, y1, z1, r, g, b, a);
            });
        });
    }

    /** Fills the outer faces of a group of blocks: those whose neighbour across the face is not in the group. */
    static void drawFilledUnion(Set<BlockPos> blocks, BlockPos anchor, float[] c,
                                PoseStack p, MultiBufferSource bs, Camera cam) {
        // One FILLED_ALPHA and the first three entries of c color the whole group. An empty set
        // emits nothing, but the state is still set and reset.
        float a = ModConfiguration.FILLED_ALPHA.get().floatValue();
        withState(p, cam, anchor, () -> {
            VertexConsumer vc = bs.m_6299_(OutlineRenderType.filledFaces());
            Matrix4f m = p.m_85850_().m_252922_();
            for (BlockPos bp : blocks) {
                // Integer differences from the anchor become float cube origins: a block two east
                // of the anchor gets x 2, so its cube spans 2 to 3.
                float x = bp.m_123341_() - anchor.m_123341_();
                float y = bp.m_123342_() - anchor.m_123342_();
                float z = bp.m_123343_() - anchor.m_123343_();
                for (Direction dir : Direction.values()) {
                    // A face is drawn only when the neighbour one step in dir is missing from the
                    // set, so two blocks side by side show 10 faces, not 12. Every block is filled
                    // as a whole unit cube, whatever its shape.
                    if (!blocks.contains(bp.m_121945_(dir)))
                        emitFaceExact(m, vc, dir, x, y, z, x + 1, y + 1, z + 1, c[0], c[1], c[2], a);
                }
            }
        });
    }

    // ── ETCHED ──────────────────────────────────────────────────────────────
    /**
     * Engraved look: a tinted shadow copy of the edges, shifted right and down in camera
     * space, drawn beneath the regular core lines.
     */
    private static void drawEtched(VoxelShape s, BlockPos bp, float[] base, float mul,
                                   PoseStack p, MultiBufferSource bs, Camera cam) {
        float t = ModConfiguration.OUTLINE_THICKNESS.get().floatValue() * mul;
        // right and up are derived from look so that the shadow offset follows the view rather
        // than the world axes.
        Vec3 look = cam.m_90592_().m_20252_(1.0F);
        Vec3 tmpRight = look.m_82537_(new Vec3(0.0, 1.0, 0.0));
        // Looking straight up or down: fall back to the X axis.
        if (tmpRight.m_82556_() < 1e-6) tmpRight = new Vec3(1.0, 0.0, 0.0);
        Vec3 right = tmpRight.m_82541_();
        Vec3 up = right.m_82537_(look).m_82541_();
        double o   = ModConfiguration.ETCHED_OFFSET.get();
        float sa   = ModConfiguration.ETCHED_SHADOW_ALPHA.get().floatValue();
        float tint = ModConfiguration.ETCHED_SHADOW_TINT.get().floatValue();
        float tmul = ModConfiguration.ETCHED_SHADOW_THICKNESS_MUL.get().floatValue();
        boolean neutral = ModConfiguration.ETCHED_SHADOW_NEUTRAL.get();
        float sr, sg, sb;
        // Neutral mode uses tint as a grey level; otherwise tint scales the base color, so 0.3 on
        // pure red gives 0.3, 0, 0.
        if (neutral) {
            sr = tint; sg = tint; sb = tint;
        } else {
            sr = base[0] * tint; sg = base[1] * tint; sb = base[2] * tint;
        }

        withState(p, cam, bp, () -> {
            // The shadow thickness is the core thickness times ETCHED_SHADOW_THICKNESS_MUL:
            // thickness 2 with multiplier 1.5 gives 3.
            RenderType shadowRT = OutlineRenderType.shadowLines(t * tmul);
            VertexConsumer shadow = bs.m_6299_(shadowRT);
            // A nested push keeps the shadow offset local; after the matching pop below, the pose
            // is back at the block offset for the core lines.
            p.m_85836_();
            // The shift is o along right plus o against up, so with o 0.02 the shadow moves 0.02
            // along each of those directions from the block origin.
            p.m_85837_(right.f_82479_ * o + up.f_82479_ * -o, right.f_82480_ * o + up.f_82480_ * -o,
                    right.f_82481_ * o + up.f_82481_ * -o);
            s.m_83224_((x1, y1, z1, x2, y2, z2) ->
                    LevelRenderer.m_109608_(p, shadow, (float) x1, (float) y1, (float) z1,
                            (float) x2, (float) y2, (float) z2, sr, sg, sb, sa));
            p.m_85849_();
            // Flush the shadow batch before the core lines are queued.
            if (bs instanceof MultiBufferSource.BufferSource src) {
                // Submitting the shadow render type here draws it before the core lines are
                // queued. When bs is another kind of source, no flush happens and that source
                // decides the draw order.
                src.m_109912_(shadowRT);
            }
            // The core lines reuse the same shape segments in the base color at full alpha, over
            // the shadow.
            VertexConsumer core = bs.m_6299_(OutlineRenderType.thickLines(t));
            s.m_83224_((x1, y1, z1, x2, y2, z2) ->
                    LevelRenderer.m_109608_(p, core, (float) x1, (float) y1, (float) z1,
                            (float) x2, (float) y2, (float) z2, base[0], base[1], base[2], 1.0F));
        });
    }

    // ── XRAY ────────────────────────────────────────────────────────────────
    private static void drawXray(VoxelShape s, BlockPos bp, float[] c, float mul,
                                 PoseStack p, MultiBufferSource bs, Camera cam) {
        float t = ModConfiguration.OUTLINE_THICKNESS.get().floatValue() * mul;
        withState(p, cam, bp, () -> {
            // Same geometry as the static style; only the render type from xrayLines differs.
            VertexConsumer vc = bs.m_6299_(OutlineRenderType.xrayLines(t));
            s.m_83224_((x1, y1, z1, x2, y2, z2) ->
                    LevelRenderer.m_109608_(p, vc, (float) x1, (float) y1, (float) z1,
                            (float) x2, (float) y2, (float) z2,
                            c[0], c[1], c[2], 1.0F));
        });
    }

    // ── Geometry helpers ──────────────────────────────────────────────────────────────────────

    private static void corner(PoseStack p, VertexConsumer vc,
                               float cx, float cy, float cz,
                               float ox, float oy, float oz,
                               float cornerMaxX, float cornerMaxY, float cornerMaxZ,
                               float[] col) {
        // Clamp arm end to the opposite corner so arms never overshoot a short face.
        float oxC = Mth.m_14036_(ox, Math.min(cx, cornerMaxX), Math.max(cx, cornerMaxX));
        // Bounds are ordered with min and max because the opposite corner may lie on either side.
        // For a corner at x 1.0 with a 0.3 arm on a box starting at 0.8, ox is 0.7 and is raised
        // to 0.8.
        float oyC = Mth.m_14036_(oy, Math.min(cy, cornerMaxY), Math.max(cy, cornerMaxY));
        float ozC = Mth.m_14036_(oz, Math.min(cz, cornerMaxZ), Math.max(cz, cornerMaxZ));
        // Each of the three arms changes one coordinate only, so a corner draws three lines and a
        // box gets 24.
        LevelRenderer.m_109608_(p, vc, cx, cy, cz, oxC, cy, cz, col[0], col[1], col[2], 1.0F);
        LevelRenderer.m_109608_(p, vc, cx, cy, cz, cx, oyC, cz, col[0], col[1], col[2], 1.0F);
        LevelRenderer.m_109608_(p, vc, cx, cy, cz, cx, cy, ozC, col[0], col[1], col[2], 1.0F);
    }

    /**
     * Works like seg but takes a color array and has no length check. Callers always pass a from
     * no greater than to.
     */
    private static void dashSeg(PoseStack p, VertexConsumer vc, float[] col,
                                double x1, double y1, double z1,
                                float from, float to,
                                float ix, float iy, float iz) {
        float sx = (float) x1 + ix * from, sy = (float) y1 + iy * from, sz = (float) z1 + iz * from;
        float ex = (float) x1 + ix * to,   ey = (float) y1 + iy * to,   ez = (float) z1 + iz * to;
        LevelRenderer.m_109608_(p, vc, sx, sy, sz, ex, ey, ez, col[0], col[1], col[2], 1.0F);
    }

    /** Emits the quad of one box face, chosen by {@code dir}, for the translucent fill. */
    private static void emitFaceExact(Matrix4f m, VertexConsumer vc, Direction dir,
                                      float aX0, float aY0, float aZ0,
                                      float aX1, float aY1, float aZ1,
                                      float r, float g, float b, float a) {
        // Each branch writes the four corners of one face, one chained position, color and end
        // call per vertex. The face lies on the minimum coordinate for DOWN, NORTH and WEST and on
        // the maximum for UP, SOUTH and EAST.
        if (dir == Direction.DOWN) {
            vc.m_252986_(m, aX0, aY0, aZ0).m_85950_(r, g, b, a).m_5752_();
            vc.m_252986_(m, aX1, aY0, aZ0).m_85950_(r, g, b, a).m_5752_();
            vc.m_252986_(m, aX1, aY0, aZ1).m_85950_(r, g, b, a).m_5752_();
            vc.m_252986_(m, aX0, aY0, aZ1).m_85950_(r, g, b, a).m_5752_();
        } else if (dir == Direction.UP) {
            vc.m_252986_(m, aX0, aY1, aZ0).m_85950_(r, g, b, a).m_5752_();
            vc.m_252986_(m, aX0, aY1, aZ1).m_85950_(r, g, b, a).m_5752_();
            vc.m_252986_(m, aX1, aY1, aZ1).m_85950_(r, g, b, a).m_5752_();
            vc.m_252986_(m, aX1, aY1, aZ0).m_85950_(r, g, b, a).m_5752_();
        } else if (dir == Direction.NORTH) { // -Z
            vc.m_252986_(m, aX0, aY0, aZ0).m_85950_(r, g, b, a).m_5752_();
            vc.m_252986_(m, aX0, aY1, aZ0).m_85950_(r, g, b, a).m_5752_();
            vc.m_252986_(m, aX1, aY1, aZ0).m_85950_(r, g, b, a).m_5752_();
            vc.m_252986_(m, aX1, aY0, aZ0).m_85950_(r, g, b, a).m_5752_();
        } else if (dir == Direction.SOUTH) { // +Z
            vc.m_252986_(m, aX0, aY0, aZ1).m_85950_(r, g, b, a).m_5752_();
            vc.m_252986_(m, aX1, aY0, aZ1).m_85950_(r, g, b, a).m_5752_();
            vc.m_252986_(m, aX1, aY1, aZ1).m_85950_(r, g, b, a).m_5752_();
            vc.m_252986_(m, aX0, aY1, aZ1).m_85950_(r, g, b, a).m_5752_();
        } else if (dir == Direction.WEST) { // -X
            vc.m_252986_(m, aX0, aY0, aZ0).m_85950_(r, g, b, a).m_5752_();
            vc.m_252986_(m, aX0, aY0, aZ1).m_85950_(r, g, b, a).m_5752_();
            vc.m_252986_(m, aX0, aY1, aZ1).m_85950_(r, g, b, a).m_5752_();
            vc.m_252986_(m, aX0, aY1, aZ0).m_85950_(r, g, b, a).m_5752_();
        } else { // EAST +X
            // Any direction not matched above reaches this branch and is drawn as the face at aX1.
            vc.m_252986_(m, aX1, aY0, aZ0).m_85950_(r, g, b, a).m_5752_();
            vc.m_252986_(m, aX1, aY1, aZ0).m_85950_(r, g, b, a).m_5752_();
            vc.m_252986_(m, aX1, aY1, aZ1).m_85950_(r, g, b, a).m_5752_();
            vc.m_252986_(m, aX1, aY0, aZ1).m_85950_(r, g, b, a).m_5752_();
        }
    }

    // ── State scoping ─────────────────────────────────────────────────────────────────────────

    /** Sets GL state, offsets to block-local coords, runs {@code draw}, then resets. */
    private static void withState(PoseStack p, Camera cam, BlockPos bp, Runnable draw) {
        // Blending with the default function and the LEQUAL depth test are set before drawing;
        // blend is disabled again once draw returns.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.depthFunc(GL11.GL_LEQUAL);
        // Subtracting the camera position in double before the translation keeps the block-local
        // float vertices small, so they keep their precision far from the world origin.
        Vec3 cp = cam.m_90583_();
        p.m_85836_();
        p.m_85837_(bp.m_123341_() - cp.f_82479_, bp.m_123342_() - cp.f_82480_, bp.m_123343_() - cp.f_82481_);
        // draw runs while the offset entry is on the pose stack. Any lambda that pushes must pop
        // before returning, as drawEtched does, or the pop below would remove the wrong entry.
        draw.run();
        p.m_85849_();
        RenderSystem.disableBlend();
    }
}
