// Stand-in for Minecraft 1.20.1: what the crosshair points at.
package net.minecraft.world.phys;

public abstract class HitResult {
}
