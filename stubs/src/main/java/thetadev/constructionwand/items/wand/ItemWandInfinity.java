// Construction Wand replacement: the infinity wand.
package thetadev.constructionwand.items.wand;

public class ItemWandInfinity extends ItemWand {
    public ItemWandInfinity() { super(1024); }
}
