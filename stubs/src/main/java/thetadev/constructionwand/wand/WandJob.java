// Construction Wand replacement: what one use of a wand would do.
package thetadev.constructionwand.wand;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.core.BlockPos;

public class WandJob {
    public final BlockHitResult rayTraceResult;
    public final ItemStack wand;
    private final Set<BlockPos> blockPositions = new LinkedHashSet<>();

    public WandJob(BlockHitResult rayTraceResult, ItemStack wand) {
        this.rayTraceResult = rayTraceResult;
        this.wand = wand;
    }

    public Set<BlockPos> getBlockPositions() { return blockPositions; }
}
