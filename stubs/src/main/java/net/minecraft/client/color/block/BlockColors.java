// Game stand-in: the block tints (grass, leaves, water), by block state.
package net.minecraft.client.color.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockColors {
    public final Map<BlockState, Integer> tints = new HashMap<>();

    public int m_92577_(BlockState state, Level level, BlockPos pos, int tintIndex) {
        return tints.getOrDefault(state, -1);
    }
}
