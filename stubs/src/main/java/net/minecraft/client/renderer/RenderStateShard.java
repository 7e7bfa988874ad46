// Game stand-in, no GL: the named parts of a render state.
package net.minecraft.client.renderer;

import java.util.OptionalDouble;

public abstract class RenderStateShard {
    protected static final ShaderStateShard f_173095_ = new ShaderStateShard("rendertype_lines");
    protected static final ShaderStateShard f_173104_ = new ShaderStateShard("position_color");
    protected static final TransparencyStateShard f_110139_ = new TransparencyStateShard("translucent_transparency");
    protected static final LayeringStateShard f_110119_ = new LayeringStateShard("view_offset_z_layering");
    protected static final OutputStateShard f_110129_ = new OutputStateShard("item_entity_target");
    protected static final WriteMaskStateShard f_110114_ = new WriteMaskStateShard("write_mask_state[color, depth]");
    protected static final WriteMaskStateShard f_110115_ = new WriteMaskStateShard("write_mask_state[color]");
    protected static final CullStateShard f_110110_ = new CullStateShard("cull[false]");
    protected static final DepthTestStateShard f_110111_ = new DepthTestStateShard("depth_test[always]");
    protected static final DepthTestStateShard f_110113_ = new DepthTestStateShard("depth_test[<=]");

    protected final String f_110133_;

    /**
     * This stub drops the setup and clear runnables, so no shard changes render state; the game's
     * shard keeps them and runs them when a type is set up and cleared.
     */
    public RenderStateShard(String name, Runnable setupState, Runnable clearState) { f_110133_ = name; }

    @Override
    public String toString() { return f_110133_; }

    protected static class ShaderStateShard extends RenderStateShard {
        ShaderStateShard(String name) { super(name, null, null); }
    }

    protected static class TransparencyStateShard extends RenderStateShard {
        TransparencyStateShard(String name) { super(name, null, null); }
    }

    protected static class LayeringStateShard extends RenderStateShard {
        LayeringStateShard(String name) { super(name, null, null); }
    }

    protected static class OutputStateShard extends RenderStateShard {
        OutputStateShard(String name) { super(name, null, null); }
    }

    protected static class WriteMaskStateShard extends RenderStateShard {
        WriteMaskStateShard(String name) { super(name, null, null); }
    }

    protected static class CullStateShard extends RenderStateShard {
        CullStateShard(String name) { super(name, null, null); }
    }

    protected static class DepthTestStateShard extends RenderStateShard {
        DepthTestStateShard(String name) { super(name, null, null); }
    }

    protected static class LineStateShard extends RenderStateShard {
        public LineStateShard(OptionalDouble width) {
            super("line_width[" + (width.isPresent() ? width.getAsDouble() : "window_scale") + "]", null, null);
        }
    }
}
