/*
 * Holds a static flag telling whether the constructionwand mod is loaded.
 */
package com.galvevo.fancyoutline.util.compatibility;

import net.minecraftforge.fml.ModList;

public final class Compatibility {

    private Compatibility() {
    }

    /**
     * Evaluated once, when this class first initializes; never rechecked afterward.
     */
    public static final boolean CW_LOADED = ModList.get().isLoaded("constructionwand");
}
