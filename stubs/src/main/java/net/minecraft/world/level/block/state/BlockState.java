// Game stand-in: a block state, of which only its outline shape is read.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    public static final BlockState AIR = new BlockState(Shapes.m_83040_());

    private final VoxelShape shape;

    public BlockState(VoxelShape shape) { this.shape = shape; }
    public VoxelShape m_60651_(Level level, BlockPos pos, CollisionContext context) { return shape; }
}
