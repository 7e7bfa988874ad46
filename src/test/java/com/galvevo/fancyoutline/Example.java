/*
 * Drives the mod outside the game and reports what it drew. start loads the mod once and fills the
 * shared Minecraft singleton with a small level, block models, a tint, a player and the wand's
 * undo set. frame sets the held wand, sneaking, the option key and the aim, posts 20 client ticks
 * and one block-highlight event through post, and the handlers write vertices into the main buffer
 * source that drawn and bounds read back. All state is static, so options and player settings stay
 * in place between frames; only drawn is cleared, at the start of each frame's event.
 */
package com.galvevo.fancyoutline;

import com.galvevo.booklinggear.screen.config.visibility.VisibilityChecker;
import com.galvevo.booklinggear.screen.config.warning.WarningConfigChecker;
import com.mojang.blaze3d.vertex.PoseStack;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraftforge.client.event.RenderHighlightEvent;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import thetadev.constructionwand.ConstructionWand;
import thetadev.constructionwand.client.ClientEvents;
import thetadev.constructionwand.items.wand.ItemWand;
import thetadev.constructionwand.items.wand.ItemWandInfinity;

/**
 * Does the game's part on the stand-in in stubs/ and prints what the mod drew. Arguments: NAME=value for any
 * ModConfiguration option; block=stone|slab|grass|far; wand=none|stone|infinity; undo (sneak + option key).
 */
public final class Example {

    /**
     * Camera position for every frame; drawn vertices are stored relative to it, which is why
     * bounds adds it back.
     */
    static final Vec3 EYE = new Vec3(1.5, 2.62, -1.5);
    /**
     * Seen from EYE, the near stone's centre (1.5, 0.5, 1.5) is about 3.7 blocks away and far's
     * centre (1.5, 0.5, 24.5) about 26, the gap the distance test relies on.
     */
    static final Map<String, BlockPos> TARGETS = Map.of("stone", new BlockPos(1, 0, 1), "slab", new BlockPos(4, 0, 1),
            "grass", new BlockPos(5, 0, 1), "far", new BlockPos(1, 0, 24));
    /**
     * Any other wand name, such as none, leaves the main hand empty (null).
     */
    static final Map<String, Item> WANDS = Map.of("stone", new ItemWand(9), "infinity", new ItemWandInfinity());

    private static boolean started;

    /** Loads the mod as the game does (once); builds a 3x3 stone floor, a slab, tinted grass and a far stone. */
    static void start() {
        // Both the tests' setup and main call this; a second run would register the config and the
        // setup listener again.
        if (started) return;
        started = true;
        new FancyOutline();
        // Runs the setup listener the constructor registered; the tests expect option visibility
        // rules to exist once this returns.
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLClientSetupEvent());

        Minecraft mc = Minecraft.m_91087_();
        BlockState stone = new BlockState(Shapes.m_83144_());
        // Half-height slab: the fancy shape's top should come out at y 0.5 instead of 1.
        BlockState slab = new BlockState(Shapes.m_83048_(0, 0, 0, 1, 0.5, 1));
        BlockState grass = new BlockState(Shapes.m_83144_());
        Level level = new Level();
        // A 3x3 floor at y 0, so a wand aimed at its top previews nine blocks spanning 0..3 in x
        // and z at y 1..2.
        for (int x = 0; x < 3; x++)
            for (int z = 0; z < 3; z++) level.m_46597_(new BlockPos(x, 0, z), stone);
        level.m_46597_(TARGETS.get("slab"), slab);
        level.m_46597_(TARGETS.get("grass"), grass);
        level.m_46597_(TARGETS.get("far"), stone);
        // Sprite pixels as the game holds them, 0xAABBGGRR: grey stone; brick-red slab with a transparent pixel.
        TextureAtlasSprite grey = new TextureAtlasSprite(new SpriteContents(1, 1, new int[]{0xFF7F7F7F}));
        // In 0xAABBGGRR, 0xFF3C4B96 is red 0x96, green 0x4B, blue 0x3C; the expected slab colour
        // is this pixel's alone, so the transparent second pixel must not count.
        TextureAtlasSprite brick = new TextureAtlasSprite(new SpriteContents(2, 1, new int[]{0xFF3C4B96, 0}));
        mc.m_91289_().models.put(stone, data -> grey);
        mc.m_91289_().models.put(grass, data -> grey);
        mc.m_91289_().models.put(slab, data -> brick);
        // Only grass is tinted; the colour test expects exactly 0x91, 0xBD, 0x59 for it, not the
        // grey sprite's value.
        mc.m_91298_().tints.put(grass, 0xFF91BD59);
        mc.f_91073_ = level;
        mc.f_91074_ = new Player();
        // The server's message after the last wand action: the floor's back row.
        ConstructionWand.instance.renderBlockPreview.undoBlocks =
                Set.of(new BlockPos(0, 0, 2), new BlockPos(1, 0, 2), new BlockPos(2, 0, 2));
    }

    /** Sets an option of ModConfiguration by its field name, from text. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void set(String name, String text) throws ReflectiveOperationException {
        // The name must be a public static field of ModConfiguration, or getField throws
        // NoSuchFieldException.
        ForgeConfigSpec.ConfigValue<Object> option = (ForgeConfigSpec.ConfigValue<Object>) ModConfiguration.class.getField(name).get(null);
        Object old = option.getDefault();
        // The default's type picks the parser: an unknown enum name throws
        // IllegalArgumentException, Boolean.valueOf gives false for anything but true, number
        // parsing throws on bad text, and any other type takes the text as is, e.g. FF8000.
        option.set(old instanceof Enum<?> e ? Enum.valueOf((Class) e.getDeclaringClass(), text)
                : old instanceof Boolean ? Boolean.valueOf(text)
                : old instanceof Integer ? Integer.valueOf(text)
                : old instanceof Double ? Double.valueOf(text) : text);
    }

    /** Aims at the block's top holding the wand, hands the mod 20 client ticks and one highlight event. */
    static RenderHighlightEvent.Block frame(String block, String wand, boolean undo) throws ReflectiveOperationException {
        Minecraft mc = Minecraft.m_91087_();
        BlockPos target = TARGETS.get(block);
        Player player = mc.f_91074_;
        player.mainHand = WANDS.containsKey(wand) ? new ItemStack(WANDS.get(wand)) : null;
        // Undo mode needs both sneaking and the option key held.
        player.crouching = undo;
        ClientEvents.optKeyDown = undo;
        player.look = Vec3.m_82512_(target).m_82546_(EYE).m_82541_();
        mc.f_91077_ = new BlockHitResult(Direction.UP, target);
        // One frame after an option change can still show the previous colour, so callers that
        // need the new colour run two frames.
        for (int i = 0; i < 20; i++) post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        // Clearing after the ticks drops anything drawn during them, so drawn holds only this
        // highlight event's output.
        mc.m_91269_().m_110104_().drawn.clear();
        RenderHighlightEvent.Block event = new RenderHighlightEvent.Block(new Camera(player, EYE), 0.5F, new PoseStack());
        post(event);
        return event;
    }

    /** Hands the event to the handlers that @Mod.EventBusSubscriber names, as the game's bus does. */
    static void post(Object event) throws ReflectiveOperationException {
        // Without the annotation the game's bus would not call these handlers, so nothing is
        // called here either.
        if (!FancyOutlineClient.class.isAnnotationPresent(Mod.EventBusSubscriber.class)) return;
        // getMethods sees only public methods, and invoke with null target needs them static; a
        // handler gets the event when its first parameter type accepts it, including a subclass.
        for (Method handler : FancyOutlineClient.class.getMethods())
            if (handler.isAnnotationPresent(SubscribeEvent.class) && handler.getParameterTypes()[0].isInstance(event))
                handler.invoke(null, event);
    }

    /** What the last frame drew, per RenderType: x, y, z (from the eye), r, g, b, a a vertex. */
    static Map<RenderType, List<float[]>> drawn() {
        // The live map, not a copy; the next frame clears it.
        return Minecraft.m_91087_().m_91269_().m_110104_().drawn;
    }

    /** The vertices' bounds in the level: min x, y, z, max x, y, z. */
    static double[] bounds(List<float[]> vertices) {
        // Vertices are eye-relative, so adding EYE gives level coordinates: a vertex at y -1.62
        // lies at level y 1.0.
        double[] eye = {EYE.f_82479_, EYE.f_82480_, EYE.f_82481_}, b = new double[6];
        for (int a = 0; a < 3; a++) {
            int axis = a;
            // An empty list yields the eye position itself as both min and max.
            b[a] = vertices.stream().mapToDouble(v -> v[axis]).min().orElse(0) + eye[a];
            b[a + 3] = vertices.stream().mapToDouble(v -> v[axis]).max().orElse(0) + eye[a];
        }
        return b;
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        start();
        String block = "stone", wand = "none";
        boolean undo = false;
        for (String arg : args) {
            // Limit 2 keeps any later = in the value; an argument other than undo without = makes
            // pair[1] throw.
            String[] pair = arg.split("=", 2);
            switch (pair[0]) {
                case "block" -> block = pair[1];
                case "wand" -> wand = pair[1];
                case "undo" -> undo = true;
                default -> set(pair[0], pair[1]);
            }
        }
        List<String> hidden = new ArrayList<>();
        for (Field field : ModConfiguration.class.getFields())
            if (field.get(null) instanceof ForgeConfigSpec.ConfigValue<?> option && !VisibilityChecker.isVisible(option))
                hidden.add(field.getName());
        System.out.println("Warnings: " + WarningConfigChecker.activeWarnings().stream().map(Component::getString).toList());
        System.out.println("Options hidden: " + hidden);
        System.out.println("Target: " + block + " " + TARGETS.get(block) + ", wand: " + wand + (undo ? ", sneaking with the option key" : ""));
        // frame runs only here, after the lines above are printed; true means the mod replaced the
        // game's outline.
        System.out.println("Game outline cancelled: " + frame(block, wand, undo).isCanceled());
        drawn().forEach((type, vertices) -> {
            float[] v = vertices.get(0);
            double[] b = bounds(vertices);
            System.out.printf("%s%n    %d vertices, first colour %.2f %.2f %.2f alpha %.2f, bounds %.2f %.2f %.2f to %.2f %.2f %.2f%n",
                    type, vertices.size(), v[3], v[4], v[5], v[6], b[0], b[1], b[2], b[3], b[4], b[5]);
        });
    }
}
