// Game stand-in: the player, with what it holds and whether it sneaks.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class Player extends Entity {
    public ItemStack mainHand;
    public ItemStack offHand;
    public boolean crouching;

    public boolean m_6047_() { return crouching; }
}
