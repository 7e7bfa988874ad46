// Construction Wand replacement: finds the wand a player holds.
package thetadev.constructionwand.basics;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import thetadev.constructionwand.items.wand.ItemWand;

public class WandUtil {
    /** The wand in the main hand, else in the off hand, or null. */
    public static ItemStack holdingWand(Player player) {
        for (ItemStack stack : new ItemStack[]{player.mainHand, player.offHand})
            if (stack != null && stack.m_41720_() instanceof ItemWand) return stack;
        return null;
    }
}
