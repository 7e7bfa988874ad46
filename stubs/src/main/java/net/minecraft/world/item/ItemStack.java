// Game stand-in: a stack of one item (no tags); a null item is the empty stack.
package net.minecraft.world.item;

public final class ItemStack {
    private final Item item;

    public ItemStack(Item item) { this.item = item; }
    public boolean m_41619_() { return item == null; }
    public Item m_41720_() { return item; }
    public static boolean m_150942_(ItemStack a, ItemStack b) { return a.item == b.item; }
}
