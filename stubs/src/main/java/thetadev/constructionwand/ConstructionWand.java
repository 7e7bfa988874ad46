// Construction Wand replacement: the mod's instance, holding its client preview.
package thetadev.constructionwand;

import thetadev.constructionwand.client.RenderBlockPreview;

public class ConstructionWand {
    public static ConstructionWand instance = new ConstructionWand();
    public final RenderBlockPreview renderBlockPreview = new RenderBlockPreview();
}
