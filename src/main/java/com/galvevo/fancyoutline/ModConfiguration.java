/*
 * Builds the client config spec, in which static blocks and static field initialisers run in text
 * order against one shared builder. The push and pop calls between them file each value under the
 * "outline", "styles" or "wand" section. Each field is a handle read later with get();
 * OutlineRenderer, for example, reads FANCY_SHAPE, COLOR_MODE and OUTLINE_STYLE on every frame.
 * SPEC has to be built last, after every define and the final pop.
 */
package com.galvevo.fancyoutline;

import com.galvevo.fancyoutline.util.ColorMode;
import com.galvevo.fancyoutline.util.OutlineStyle;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The CLIENT config (fancyoutline-client.toml).
 */
public final class ModConfiguration {

    /**
     * Every define and push below goes through this one builder, and its section stack is why the
     * fields cannot be reordered freely across the static blocks.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    // ── Outline ─────────────────────────────────────────────────────────────

    static {
        // Every value defined from here until the next pop is filed under outline.
        BUILDER.push("outline");
    }

    /**
     * Only the names of the OutlineStyle constants are valid values; STATIC is the default.
     */
    public static final ForgeConfigSpec.EnumValue<OutlineStyle> OUTLINE_STYLE = BUILDER
            .comment("How the outline of the targeted block is drawn")
            .defineEnum("outlineStyle", OutlineStyle.STATIC);
    public static final ForgeConfigSpec.EnumValue<ColorMode> COLOR_MODE = BUILDER
            .comment("Where the outline's colour comes from")
            .defineEnum("colorMode", ColorMode.FLAT_COLOR);
    /**
     * A plain define attaches no format check, so the text is kept exactly as written in the file;
     * the default is white.
     */
    public static final ForgeConfigSpec.ConfigValue<String> OUTLINE_COLOR = BUILDER
            .comment("Outline colour as hex RRGGBB, with or without '#'")
            .define("outlineColor", "#FFFFFF");
    /**
     * defineInRange makes 0.5 to 10.0 the accepted range for the value read from the file.
     */
    public static final ForgeConfigSpec.DoubleValue OUTLINE_THICKNESS = BUILDER
            .comment("Line width of the outline")
            .defineInRange("outlineThickness", 3.0, 0.5, 10.0);
    /**
     * When true, OutlineRenderer outlines the block state's shape for the camera entity; when
     * false, it outlines a full cube.
     */
    public static final ForgeConfigSpec.BooleanValue FANCY_SHAPE = BUILDER
            .comment("Outline the block's real shape instead of a full cube")
            .define("fancyShape", true);
    public static final ForgeConfigSpec.BooleanValue ALWAYS_RENDER_OUTLINE = BUILDER
            .comment("Outline the targeted block even where the game would not")
            .define("alwaysRenderOutline", false);

    // ── Style options ───────────────────────────────────────────────────────

    static {
        // The pop has to come first, or styles would be nested under outline.
        BUILDER.pop().push("styles");
    }

    public static final ForgeConfigSpec.DoubleValue CORNER_LENGTH = BUILDER
            .comment("CORNER: length of each corner arm, in blocks")
            .defineInRange("cornerLength", 0.25, 0.05, 0.5);
    public static final ForgeConfigSpec.IntValue DASH_SEGMENT_COUNT = BUILDER
            .comment("DASHED: dashes per edge")
            .defineInRange("dashSegmentCount", 4, 1, 32);
    /**
     * With 4 dashes per edge, each segment is 0.25 block, and a ratio of 0.5 makes each dash 0.125
     * block; at 1.0 the whole segment is dash.
     */
    public static final ForgeConfigSpec.DoubleValue DASH_RATIO = BUILDER
            .comment("DASHED: part of each segment that is dash")
            .defineInRange("dashRatio", 0.5, 0.05, 1.0);
    public static final ForgeConfigSpec.DoubleValue PULSING_SPEED = BUILDER
            .comment("PULSING: speed of the pulse")
            .defineInRange("pulsingSpeed", 0.3, 0.0, 1.0);
    public static final ForgeConfigSpec.DoubleValue PULSING_SIZE_FRACTION = BUILDER
            .comment("PULSING: how far the width swings, as a part of the thickness")
            .defineInRange("pulsingSizeFraction", 0.5, 0.0, 1.0);
    public static final ForgeConfigSpec.IntValue FLOWING_SEGMENT_COUNT = BUILDER
            .comment("FLOWING: segments per edge")
            .defineInRange("flowingSegmentCount", 8, 1, 64);
    public static final ForgeConfigSpec.DoubleValue FLOWING_SPEED = BUILDER
            .comment("FLOWING: waves per tick")
            .defineInRange("flowingSpeed", 0.05, 0.0, 1.0);
    public static final ForgeConfigSpec.DoubleValue FLOWING_FREQUENCY = BUILDER
            .comment("FLOWING: waves per edge")
            .defineInRange("flowingFrequency", 1.0, 0.1, 8.0);
    public static final ForgeConfigSpec.DoubleValue FLOWING_BRIGHTNESS_MIN = BUILDER
            .comment("FLOWING: brightness at the wave's trough")
            .defineInRange("flowingBrightnessMin", 0.3, 0.0, 1.0);
    public static final ForgeConfigSpec.DoubleValue RUNNER_SPEED = BUILDER
            .comment("RUNNER: runs along the edge per tick")
            .defineInRange("runnerSpeed", 0.05, 0.0, 1.0);
    public static final ForgeConfigSpec.DoubleValue RUNNER_LENGTH = BUILDER
            .comment("RUNNER: length of the runner, as a part of the edge")
            .defineInRange("runnerLength", 0.25, 0.05, 1.0);
    /**
     * The range goes up to 3.0, so the runner can be brighter than the outline colour itself.
     */
    public static final ForgeConfigSpec.DoubleValue RUNNER_BRIGHTNESS = BUILDER
            .comment("RUNNER: brightness of the runner")
            .defineInRange("runnerBrightness", 1.5, 0.0, 3.0);
    public static final ForgeConfigSpec.BooleanValue RUNNER_RAINBOW = BUILDER
            .comment("RUNNER: mix rainbow colours into the runner")
            .define("runnerRainbow", false);
    /**
     * The minimum of 2 is one higher than that of the other segment counts.
     */
    public static final ForgeConfigSpec.IntValue WAVY_SEGMENT_COUNT = BUILDER
            .comment("WAVY: segments per edge")
            .defineInRange("wavySegmentCount", 16, 2, 64);
    public static final ForgeConfigSpec.DoubleValue WAVY_AMPLITUDE = BUILDER
            .comment("WAVY: height of the wave, in blocks")
            .defineInRange("wavyAmplitude", 0.05, 0.0, 0.5);
    public static final ForgeConfigSpec.DoubleValue WAVY_FREQUENCY = BUILDER
            .comment("WAVY: waves per edge")
            .defineInRange("wavyFrequency", 2.0, 0.1, 8.0);
    public static final ForgeConfigSpec.DoubleValue WAVY_SPEED = BUILDER
            .comment("WAVY: waves per tick")
            .defineInRange("wavySpeed", 0.05, 0.0, 1.0);
    public static final ForgeConfigSpec.DoubleValue FILLED_ALPHA = BUILDER
            .comment("FILLED: opacity of the faces")
            .defineInRange("filledAlpha", 0.3, 0.0, 1.0);
    public static final ForgeConfigSpec.DoubleValue ETCHED_OFFSET = BUILDER
            .comment("ETCHED: how far the shadow is shifted, in blocks")
            .defineInRange("etchedOffset", 0.02, 0.0, 0.2);
    public static final ForgeConfigSpec.DoubleValue ETCHED_SHADOW_ALPHA = BUILDER
            .comment("ETCHED: opacity of the shadow")
            .defineInRange("etchedShadowAlpha", 0.6, 0.0, 1.0);
    /**
     * For example, a thickness of 3.0 times 1.5 gives a shadow width of 4.5.
     */
    public static final ForgeConfigSpec.DoubleValue ETCHED_SHADOW_THICKNESS_MUL = BUILDER
            .comment("ETCHED: shadow width, as a multiple of the thickness")
            .defineInRange("etchedShadowThicknessMul", 1.5, 0.5, 4.0);
    public static final ForgeConfigSpec.DoubleValue ETCHED_SHADOW_TINT = BUILDER
            .comment("ETCHED: brightness of the shadow")
            .defineInRange("etchedShadowTint", 0.2, 0.0, 1.0);
    public static final ForgeConfigSpec.BooleanValue ETCHED_SHADOW_NEUTRAL = BUILDER
            .comment("ETCHED: grey shadow instead of a darker outline colour")
            .define("etchedShadowNeutral", true);

    // ── Construction Wand preview ───────────────────────────────────────────

    static {
        // This closes styles and opens wand at the top level, next to outline.
        BUILDER.pop().push("wand");
    }

    /**
     * When true, the two wand style and colour values below go unused.
     */
    public static final ForgeConfigSpec.BooleanValue SYNC_WAND_WITH_MAIN = BUILDER
            .comment("Draw the wand preview with the outline style and colour mode above")
            .define("syncWandWithMain", true);
    public static final ForgeConfigSpec.EnumValue<OutlineStyle> WAND_OUTLINE_STYLE = BUILDER
            .comment("Style of the wand preview when not synced")
            .defineEnum("wandOutlineStyle", OutlineStyle.FILLED);
    public static final ForgeConfigSpec.EnumValue<ColorMode> WAND_COLOR_MODE = BUILDER
            .comment("Colour mode of the wand preview when not synced")
            .defineEnum("wandColorMode", ColorMode.FLAT_COLOR);
    public static final ForgeConfigSpec.BooleanValue WAND_PREVIEW_PER_BLOCK = BUILDER
            .comment("Outline each block the wand would place, instead of one merged outline")
            .define("wandPreviewPerBlock", true);

    static {
        // This leaves the section stack empty again before the spec is built.
        BUILDER.pop();
    }

    /**
     * Built after every define; FancyOutline registers it as the CLIENT config.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    /**
     * Only static members, so no instances.
     */
    private ModConfiguration() {
    }
}
