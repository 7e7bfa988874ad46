// Stand-in for Minecraft 1.20.1: named only as the target of the mod's mixin.
package net.minecraft.client.renderer;

public class GameRenderer {
}
