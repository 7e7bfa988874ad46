// Construction Wand replacement: the client's preview state.
package thetadev.constructionwand.client;

import java.util.Set;

import net.minecraft.core.BlockPos;

public class RenderBlockPreview {
    /** The blocks of the last wand action, replaced whenever the server sends new ones; null before. */
    public Set<BlockPos> undoBlocks;
}
