/*
 * Swaps the vanilla block highlight for a custom outline, chosen by the configured outline style,
 * and sets up that style's config screen links. A single OutlineRenderer is shared by the tick
 * handler, which calls tick() at the end of each client tick while f_91073_ is set, and the
 * highlight handler, which either suppresses the vanilla outline, leaves it alone, or cancels it
 * and draws through the renderer. Setup runs only after registerModBusEvents adds onClientSetup to
 * the mod bus. That setup registers the flashing-content warnings and ties each style's options to
 * its OUTLINE_STYLE value.
 */
package com.galvevo.fancyoutline;

import com.galvevo.booklinggear.screen.config.visibility.VisibilityChecker;
import com.galvevo.booklinggear.screen.config.warning.WarningConfigChecker;
import com.galvevo.booklinggear.screen.config.warning.options.EnumConfig;
import com.galvevo.fancyoutline.render.OutlineRenderer;
import com.galvevo.fancyoutline.util.ColorMode;
import com.galvevo.fancyoutline.util.OutlineStyle;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderHighlightEvent;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Client-side event handlers that redirect block outline rendering.
 */
@Mod.EventBusSubscriber(modid = "fancyoutline", value = Dist.CLIENT)
public final class FancyOutlineClient {

    /**
     * One instance shared by both handlers, so whatever tick() changes in it is seen by later
     * renderHighlight calls.
     */
    private static final OutlineRenderer OUTLINE_RENDERER = new OutlineRenderer();

    /**
     * Private constructor, since every member is static and the class is only used through event
     * dispatch.
     */
    private FancyOutlineClient() {}

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // ClientTickEvent fires in both START and END phases, so checking the phase makes tick()
        // run once per client tick. The null check skips ticking while f_91073_ is unset; the same
        // field is later passed to renderHighlight.
        if (event.phase == TickEvent.Phase.END && Minecraft.m_91087_().f_91073_ != null) {
            OUTLINE_RENDERER.tick();
        }
    }

    @SubscribeEvent
    public static void onRenderBlockHighlight(RenderHighlightEvent.Block event) {
        Minecraft mc = Minecraft.m_91087_();
        // The style is read on every highlight event, so a config change takes effect on the next
        // event without any reload step.
        OutlineStyle style = ModConfiguration.OUTLINE_STYLE.get();

        switch (style) {
            case NONE -> {
                // Cancelling without drawing anything removes the block highlight entirely for
                // NONE.
                event.setCanceled(true);
            }
            case VANILLA -> {
                // Leave vanilla rendering untouched.
            }
            default -> {
                // Every other style cancels first, so the vanilla outline is not drawn underneath
                // the custom one.
                event.setCanceled(true);

                MultiBufferSource.BufferSource buf = mc.m_91269_().m_110104_();
                OUTLINE_RENDERER.renderHighlight(
                    event.getPoseStack(),
                    buf,
                    event.getCamera(),
                    mc.f_91073_,
                    event.getPartialTick()
                );
                // Called on the same buffer source that renderHighlight was given; keep it after
                // that call so it runs on whatever the renderer put into buf.
                buf.m_109911_();
            }
        }
    }

    /**
     * Registers mod-bus listeners for client setup.
     *
     * @param modEventBus the mod event bus
     */
    public static void registerModBusEvents(IEventBus modEventBus) {
        // The class annotation only wires the @SubscribeEvent methods to the Forge bus, so the
        // private, unannotated onClientSetup runs only if this method is called with the mod bus.
        modEventBus.addListener(FancyOutlineClient::onClientSetup);
    }

    private static void onClientSetup(FMLClientSetupEvent event) {
        // Pairs the COLOR_MODE option with its RAINBOW_COLOR value and a photosensitivity message.
        // The PULSING registration below does the same for OUTLINE_STYLE.
        WarningConfigChecker.register(
            new EnumConfig(
                ModConfiguration.COLOR_MODE,
                ColorMode.RAINBOW_COLOR,
                Component.m_237113_(
                    "Due to the selected RAINBOW_COLOR value, you may experience "
                        + "flashing or rapidly changing colors, which could cause "
                        + "discomfort or trigger photosensitivity."
                )
            )
        );

        WarningConfigChecker.register(
            new EnumConfig(
                ModConfiguration.OUTLINE_STYLE,
                OutlineStyle.PULSING,
                Component.m_237113_(
                    "Because PULSING EFFECT is selected, you may experience "
                        + "flashing or rapidly changing shapes, especially at higher "
                        + "property settings, which could cause discomfort or trigger "
                        + "photosensitivity."
                )
            )
        );

        // Each when/view pair links one OUTLINE_STYLE value to the options that only that style
        // reads. A new style with its own options needs its own pair here.
        VisibilityChecker.when(ModConfiguration.OUTLINE_STYLE, OutlineStyle.CORNER)
            .view(new ForgeConfigSpec.ConfigValue[]{ModConfiguration.CORNER_LENGTH});

        VisibilityChecker.when(ModConfiguration.OUTLINE_STYLE, OutlineStyle.DASHED)
            .view(new ForgeConfigSpec.ConfigValue[]{ModConfiguration.DASH_SEGMENT_COUNT, ModConfiguration.DASH_RATIO});

        VisibilityChecker.when(ModConfiguration.OUTLINE_STYLE, OutlineStyle.PULSING)
            .view(new ForgeConfigSpec.ConfigValue[]{ModConfiguration.PULSING_SPEED, ModConfiguration.PULSING_SIZE_FRACTION});

        VisibilityChecker.when(ModConfiguration.OUTLINE_STYLE, OutlineStyle.FLOWING)
            .view(new ForgeConfigSpec.ConfigValue[]{
                ModConfiguration.FLOWING_SEGMENT_COUNT,
                ModConfiguration.FLOWING_SPEED,
                ModConfiguration.FLOWING_FREQUENCY,
                ModConfiguration.FLOWING_BRIGHTNESS_MIN
            });

        VisibilityChecker.when(ModConfiguration.OUTLINE_STYLE, OutlineStyle.RUNNER)
            .view(new ForgeConfigSpec.ConfigValue[]{
                ModConfiguration.RUNNER_SPEED,
                ModConfiguration.RUNNER_LENGTH,
                ModConfiguration.RUNNER_BRIGHTNESS,
                ModConfiguration.RUNNER_RAINBOW
            });

        VisibilityChecker.when(ModConfiguration.OUTLINE_STYLE, OutlineStyle.WAVY)
            .view(new ForgeConfigSpec.ConfigValue[]{
                ModConfiguration.WAVY_SEGMENT_COUNT,
                ModConfiguration.WAVY_AMPLITUDE,
                ModConfiguration.WAVY_FREQUENCY,
                ModConfiguration.WAVY_SPEED
            });

        VisibilityChecker.when(ModConfiguration.OUTLINE_STYLE, OutlineStyle.FILLED)
            .view(new ForgeConfigSpec.ConfigValue[]{ModConfiguration.FILLED_ALPHA});

        VisibilityChecker.when(ModConfiguration.OUTLINE_STYLE, OutlineStyle.ETCHED)
            .view(new ForgeConfigSpec.ConfigValue[]{
                ModConfiguration.ETCHED_OFFSET,
                ModConfiguration.ETCHED_SHADOW_ALPHA,
                ModConfiguration.ETCHED_SHADOW_THICKNESS_MUL,
                ModConfiguration.ETCHED_SHADOW_TINT,
                ModConfiguration.ETCHED_SHADOW_NEUTRAL
            });
    }
}
