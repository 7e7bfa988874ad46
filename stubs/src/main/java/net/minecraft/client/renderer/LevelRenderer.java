// Game stand-in: the level renderer's line box.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix4f;

public class LevelRenderer {
    /** The twelve edges of the box between the two corners, two vertices each. */
    public static void m_109608_(PoseStack poseStack, VertexConsumer consumer, double x1, double y1, double z1,
                                 double x2, double y2, double z2, float r, float g, float b, float a) {
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        for (int corner = 0; corner < 8; corner++)
            for (int axis = 0; axis < 3; axis++)
                if ((corner >> axis & 1) == 0)
                    for (int end : new int[]{corner, corner | 1 << axis})
                        consumer.m_252986_(matrix, (float) ((end & 1) == 0 ? x1 : x2), (float) ((end & 2) == 0 ? y1 : y2),
                                (float) ((end & 4) == 0 ? z1 : z2)).m_85950_(r, g, b, a).m_5752_();
    }
}
