// Game stand-in: named only as the target of the mod's mixin.
package net.minecraft.client.renderer;

public class GameRenderer {
}
