// Game stand-in, no GL: a way of drawing, the key of a batch, named with its state.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalDouble;

public abstract class RenderType extends RenderStateShard {
    private static final RenderType LINES = m_173215_("lines", DefaultVertexFormat.f_166851_, VertexFormat.Mode.LINES, 256,
            false, false, CompositeState.m_110628_().m_173292_(f_173095_).m_110673_(new LineStateShard(OptionalDouble.empty()))
                    .m_110669_(f_110119_).m_110685_(f_110139_).m_110675_(f_110129_).m_110687_(f_110114_)
                    .m_110661_(f_110110_).m_110663_(f_110113_).m_110691_(false));

    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                      boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        // This stub ignores the format, mode, buffer size and the two flags; the game's RenderType
        // keeps them for batching.
        super(name, setupState, clearState);
    }

    public static RenderType m_110504_() { return LINES; }

    public static RenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                                       boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        return new RenderType(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, null, null) {
            @Override
            public String toString() { return name + ":" + state; }
        };
    }

    public static final class CompositeState {
        private final List<RenderStateShard> shards;

        private CompositeState(List<RenderStateShard> shards) { this.shards = shards; }
        public static CompositeStateBuilder m_110628_() { return new CompositeStateBuilder(); }

        @Override
        public String toString() { return shards.toString(); }

        public static class CompositeStateBuilder {
            private final List<RenderStateShard> shards = new ArrayList<>();

            private CompositeStateBuilder with(RenderStateShard shard) {
                shards.add(shard);
                return this;
            }

            public CompositeStateBuilder m_173292_(ShaderStateShard shard) { return with(shard); }
            public CompositeStateBuilder m_110673_(LineStateShard shard) { return with(shard); }
            public CompositeStateBuilder m_110669_(LayeringStateShard shard) { return with(shard); }
            public CompositeStateBuilder m_110685_(TransparencyStateShard shard) { return with(shard); }
            public CompositeStateBuilder m_110675_(OutputStateShard shard) { return with(shard); }
            public CompositeStateBuilder m_110687_(WriteMaskStateShard shard) { return with(shard); }
            public CompositeStateBuilder m_110661_(CullStateShard shard) { return with(shard); }
            public CompositeStateBuilder m_110663_(DepthTestStateShard shard) { return with(shard); }
            /**
             * The outline flag is ignored here; in the game it sets the state's outline property.
             */
            public CompositeState m_110691_(boolean outline) { return new CompositeState(shards); }
        }
    }
}
