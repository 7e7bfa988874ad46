// Game stand-in: what the crosshair points at.
package net.minecraft.world.phys;

public abstract class HitResult {
}
