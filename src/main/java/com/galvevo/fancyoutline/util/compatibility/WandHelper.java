package com.galvevo.fancyoutline.util.compatibility;

import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

import thetadev.constructionwand.items.wand.ItemWandInfinity;

public final class WandHelper {
    private WandHelper() {}
    /** True only when the item in {@code stack} is a Construction Wand infinity wand. */
    public static boolean isInfinityWand(@Nullable ItemStack stack) {
        return stack != null && !stack.m_41619_() && stack.m_41720_() instanceof ItemWandInfinity;
    }
}
