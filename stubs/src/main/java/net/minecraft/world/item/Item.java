// Game stand-in: a kind of item.
package net.minecraft.world.item;

public class Item {
}
