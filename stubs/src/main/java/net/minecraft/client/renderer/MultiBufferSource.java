// Game stand-in, no GL: collects vertices per RenderType; drawing a batch keeps it in what was drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, List<float[]>> pending = new LinkedHashMap<>();
        /** What was drawn, in order, per RenderType: each vertex as x, y, z, r, g, b, a. */
        public final Map<RenderType, List<float[]>> drawn = new LinkedHashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            List<float[]> batch = pending.computeIfAbsent(type, t -> new ArrayList<>());
            float[] vertex = new float[7];
            return new VertexConsumer() {
                @Override
                public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
                    Vector3f p = matrix.transformPosition(x, y, z, new Vector3f());
                    vertex[0] = p.x;
                    vertex[1] = p.y;
                    vertex[2] = p.z;
                    return this;
                }

                @Override
                public VertexConsumer m_85950_(float r, float g, float b, float a) {
                    vertex[3] = r;
                    vertex[4] = g;
                    vertex[5] = b;
                    vertex[6] = a;
                    return this;
                }

                @Override
                public void m_5752_() { batch.add(vertex.clone()); }
            };
        }

        public void m_109911_() { new ArrayList<>(pending.keySet()).forEach(this::m_109912_); }

        /**
         * Ending a batch only moves its vertices into drawn, which keeps growing until cleared;
         * the game's uploads and draws them instead.
         */
        public void m_109912_(RenderType type) {
            List<float[]> batch = pending.remove(type);
            if (batch != null) drawn.computeIfAbsent(type, t -> new ArrayList<>()).addAll(batch);
        }
    }
}
