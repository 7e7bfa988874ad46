// Forge stand-in: posted before the game outlines what the crosshair is on; cancelling stops the game's outline.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;

public abstract class RenderHighlightEvent {
    private final Camera camera;
    private final float partialTick;
    private final PoseStack poseStack;
    private boolean canceled;

    protected RenderHighlightEvent(Camera camera, float partialTick, PoseStack poseStack) {
        this.camera = camera;
        this.partialTick = partialTick;
        this.poseStack = poseStack;
    }

    public Camera getCamera() { return camera; }
    public float getPartialTick() { return partialTick; }
    public PoseStack getPoseStack() { return poseStack; }
    public boolean isCanceled() { return canceled; }
    public void setCanceled(boolean canceled) { this.canceled = canceled; }

    /**
     * Forge's Block event also carries the hit result and renderer; this one does not.
     */
    public static class Block extends RenderHighlightEvent {
        public Block(Camera camera, float partialTick, PoseStack poseStack) { super(camera, partialTick, poseStack); }
    }
}
