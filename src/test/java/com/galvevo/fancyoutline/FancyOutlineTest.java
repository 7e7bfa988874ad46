/*
 * Tests the mod end to end through Example: start loads it once, each test sets options by field
 * name, runs frames and checks the batches drawn by render type name, vertex count, colour and
 * level bounds. After each test every option returns to its default; the player, level and undo
 * set are shared, but frame sets the player's hand, sneaking, option key and aim on every call.
 * Expectations about colour account for the first frame after a change still showing the old
 * colour.
 */
package com.galvevo.fancyoutline;

import static com.galvevo.fancyoutline.Example.bounds;
import static com.galvevo.fancyoutline.Example.drawn;
import static com.galvevo.fancyoutline.Example.frame;
import static com.galvevo.fancyoutline.Example.set;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvevo.booklinggear.screen.config.visibility.VisibilityChecker;
import com.galvevo.booklinggear.screen.config.warning.WarningConfigChecker;
import com.galvevo.fancyoutline.mixin.OutlineRendererMixin;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.RenderType;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

class FancyOutlineTest {

    @BeforeAll
    static void start() {
        Example.start();
    }

    @AfterEach
    @SuppressWarnings("unchecked")
    void defaults() throws IllegalAccessException {
        // Resets every ConfigValue field so one test's options never reach the next.
        for (Field field : ModConfiguration.class.getFields())
            if (field.get(null) instanceof ForgeConfigSpec.ConfigValue<?> option)
                ((ForgeConfigSpec.ConfigValue<Object>) option).set(option.getDefault());
    }

    /** The only batch drawn: its vertices, after checking its type's name holds {@code state}. */
    private static List<float[]> only(String state) {
        // On failure the message lists every render type drawn.
        assertEquals(1, drawn().size(), drawn().keySet()::toString);
        Map.Entry<RenderType, List<float[]>> batch = drawn().entrySet().iterator().next();
        // Checks are made on the type's name text, e.g. line_width[5.0] for a thickness of 5,
        // since lines rounds widths to hundredths.
        assertTrue(batch.getKey().toString().contains(state), batch.getKey()::toString);
        return batch.getValue();
    }

    /**
     * First vertex only, alpha dropped.
     */
    private static float[] colour(List<float[]> vertices) {
        float[] v = vertices.get(0);
        return new float[]{v[3], v[4], v[5]};
    }

    // ── Start, config and its rules ─────────────────────────────────────────

    @Test
    void startRegistersClientConfigAndSetupRules() {
        assertEquals(ModConfiguration.SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.CLIENT));
        // CORNER_LENGTH is hidden under the default style, so this fails unless setup registered
        // its visibility rule.
        assertFalse(VisibilityChecker.isVisible(ModConfiguration.CORNER_LENGTH));
    }

    @Test
    void configRulesAnswerForCurrentValues() throws Exception {
        assertEquals(List.of(), WarningConfigChecker.activeWarnings());
        set("COLOR_MODE", "RAINBOW_COLOR");
        assertEquals(1, WarningConfigChecker.activeWarnings().size());
        set("OUTLINE_STYLE", "DASHED");
        // With DASHED the dash options show while CORNER_LENGTH stays hidden.
        assertTrue(VisibilityChecker.isVisible(ModConfiguration.DASH_SEGMENT_COUNT) && VisibilityChecker.isVisible(ModConfiguration.DASH_RATIO));
        assertFalse(VisibilityChecker.isVisible(ModConfiguration.CORNER_LENGTH));
    }

    @Test
    void alwaysRenderOutlineAnswersTrueOnlyWhileOn() throws Exception {
        Method injector = OutlineRendererMixin.class.getDeclaredMethod("alwaysRenderBlockOutline", CallbackInfoReturnable.class);
        injector.setAccessible(true);
        for (boolean on : new boolean[]{false, true}) {
            set("ALWAYS_RENDER_OUTLINE", String.valueOf(on));
            // Starts cancellable with return value false: while on, the injector must cancel and
            // answer true; while off, it must leave both untouched.
            CallbackInfoReturnable<Boolean> cir = new CallbackInfoReturnable<>("shouldRenderBlockOutline", true, false);
            injector.invoke(new OutlineRendererMixin() { }, cir);
            assertEquals(on, cir.isCancelled());
            assertEquals(on, cir.getReturnValue());
        }
    }

    // ── Styles ──────────────────────────────────────────────────────────────

    @Test
    void eachStyleReplacesTheGameOutline() throws Exception {
        set("OUTLINE_THICKNESS", "5");
        frame("stone", "none", false);
        only("line_width[5.0], ");
        // Each of these styles must cancel the game's outline and still draw something.
        for (String style : List.of("CORNER", "DASHED", "PULSING", "FLOWING", "RUNNER", "WAVY", "ETCHED")) {
            set("OUTLINE_STYLE", style);
            assertTrue(frame("stone", "none", false).isCanceled(), style);
            assertFalse(drawn().isEmpty(), style);
        }
        set("OUTLINE_STYLE", "XRAY");
        frame("stone", "none", false);
        only("depth_test[always]");
        set("OUTLINE_STYLE", "FILLED");
        frame("stone", "none", false);
        // A full cube as FILLED gives 6 faces of 4 vertices.
        assertEquals(6 * 4, only("position_color").size());
        set("OUTLINE_STYLE", "NONE");
        // NONE hides the outline altogether, while VANILLA leaves the game's outline and draws
        // nothing itself.
        assertTrue(frame("stone", "none", false).isCanceled());
        assertTrue(drawn().isEmpty());
        set("OUTLINE_STYLE", "VANILLA");
        assertFalse(frame("stone", "none", false).isCanceled());
        assertTrue(drawn().isEmpty());
    }

    @Test
    void shapeAndDetailByDistance() throws Exception {
        frame("slab", "none", false);
        // By default the outline follows the slab's shape (top 0.5); with FANCY_SHAPE off it is a
        // full cube (top 1).
        assertEquals(0.5, bounds(only("lines"))[4], 1e-4);
        set("FANCY_SHAPE", "false");
        frame("slab", "none", false);
        assertEquals(1, bounds(only("lines"))[4], 1e-4);
        set("OUTLINE_STYLE", "DASHED");
        frame("far", "none", false);
        int far = only("lines").size();
        frame("stone", "none", false);
        // The far stone, about 26 blocks away against 3.7 for the near one, must get fewer dash
        // vertices but not none.
        assertTrue(far < only("lines").size() && far > 0);
    }

    // ── Colours ─────────────────────────────────────────────────────────────

    /** The colour drawn once the outline's colour has settled on this block's. */
    private static float[] settled(String block) throws Exception {
        // The first frame after a change can still show the previous colour; the second shows the
        // settled one.
        frame(block, "none", false);
        frame(block, "none", false);
        return colour(only("lines"));
    }

    @Test
    void colourModes() throws Exception {
        set("OUTLINE_COLOR", "FF8000");
        assertArrayEquals(new float[]{1, 128 / 255F, 0}, settled("stone"), 0.01F);
        set("OUTLINE_COLOR", "#0000FF");
        frame("stone", "none", false);
        // One frame after switching to blue the outline is still orange.
        assertArrayEquals(new float[]{1, 128 / 255F, 0}, colour(only("lines")), 0.01F);
        assertArrayEquals(new float[]{0, 0, 1}, settled("stone"), 0.01F);
        set("COLOR_MODE", "TEXTURE_COLOR");
        assertArrayEquals(new float[]{0x91 / 255F, 0xBD / 255F, 0x59 / 255F}, settled("grass"), 0.01F);
        float[] brick = {0x96 / 255F, 0x4B / 255F, 0x3C / 255F};
        assertArrayEquals(brick, settled("slab"), 0.01F);
        set("COLOR_MODE", "COMBINED_COLOR");
        set("OUTLINE_COLOR", "#FF0000");
        // Matches red and the brick colour multiplied channel by channel: 1 × 0x96/255, 0 ×
        // 0x4B/255, 0 × 0x3C/255.
        assertArrayEquals(new float[]{brick[0], 0, 0}, settled("slab"), 0.01F);
        set("COLOR_MODE", "RAINBOW_COLOR");
        float[] rainbow = settled("stone");
        // Only the brightest channel is checked, which must be near full.
        assertEquals(1, Math.max(rainbow[0], Math.max(rainbow[1], rainbow[2])), 0.05F);
    }

    // ── Construction Wand ───────────────────────────────────────────────────

    @Test
    void wandPreviewOutlinesWhereTheWandWouldPlace() throws Exception {
        frame("stone", "stone", false);
        List<float[]> perBlock = only("lines");
        // Nine preview blocks, each a separate box of 12 edges at 24 vertices per edge, sitting on
        // top of the floor.
        assertEquals(9 * 12 * 24, perBlock.size());
        assertArrayEquals(new double[]{0, 1, 0, 3, 2, 3}, bounds(perBlock), 1e-4);
        set("WAND_PREVIEW_PER_BLOCK", "false");
        frame("stone", "stone", false);
        // With per-block off, a single 12-edge box surrounds the whole preview.
        assertEquals(12 * 24, only("lines").size());
        set("OUTLINE_STYLE", "FILLED");
        frame("stone", "stone", false);
        // Filled, the merged preview draws 9 top, 9 bottom and 12 side quads, 4 vertices each:
        // 120.
        assertEquals((9 + 9 + 12) * 4, only("position_color").size());
    }

    @Test
    void wandStyleInfinityAndUndo() throws Exception {
        set("SYNC_WAND_WITH_MAIN", "false");
        frame("stone", "stone", false);
        only("position_color");
        frame("stone", "infinity", false);
        assertEquals(RenderType.m_110504_(), drawn().keySet().iterator().next());
        assertEquals(0.4F, drawn().values().iterator().next().get(0)[6]);
        frame("stone", "stone", true);
        List<float[]> undo = only("position_color");
        assertArrayEquals(new float[]{0, 1, 0}, colour(undo));
        // The undo preview covers the floor's back row itself (y 0..1, z 2..3) in green, not the
        // space above it.
        assertArrayEquals(new double[]{0, 0, 2, 3, 1, 3}, bounds(undo), 1e-4);
    }
}
