// Construction Wand replacement: a wand, which places up to its limit of blocks at once.
package thetadev.constructionwand.items.wand;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import thetadev.constructionwand.wand.WandJob;

public class ItemWand extends Item {
    private final int limit;

    public ItemWand(int limit) { this.limit = limit; }

    /**
     * The free positions on the clicked face's side of the blocks joined to the one hit, of its kind
     * and in the face's plane, nearest first, up to the wand's limit.
     */
    public static WandJob getWandJob(Player player, Level level, BlockHitResult hit, ItemStack wand) {
        WandJob job = new WandJob(hit, wand);
        Direction face = hit.m_82434_();
        BlockState kind = level.m_8055_(hit.m_82425_());
        Deque<BlockPos> queue = new ArrayDeque<>(Set.of(hit.m_82425_()));
        Set<BlockPos> seen = new HashSet<>(queue);
        while (!queue.isEmpty() && job.getBlockPositions().size() < ((ItemWand) wand.m_41720_()).limit) {
            BlockPos pos = queue.poll();
            BlockPos target = pos.m_121945_(face);
            if (level.m_8055_(pos) != kind || level.m_8055_(target) != BlockState.AIR) continue;
            job.getBlockPositions().add(target);
            for (Direction side : Direction.values())
                if (side != face && side != face.m_122424_() && seen.add(pos.m_121945_(side))) queue.add(pos.m_121945_(side));
        }
        return job;
    }
}
