// Game stand-in: makes and joins shapes.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape BLOCK = m_83048_(0, 0, 0, 1, 1, 1);
    private static final VoxelShape EMPTY = new VoxelShape(List.of());

    private Shapes() {}
    public static VoxelShape m_83144_() { return BLOCK; }
    public static VoxelShape m_83040_() { return EMPTY; }

    /**
     * Reversed bounds are swapped silently and flat boxes kept, while the game's version throws on
     * reversed bounds and gives the empty shape for flat ones.
     */
    public static VoxelShape m_83048_(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new VoxelShape(List.of(new AABB(minX, minY, minZ, maxX, maxY, maxZ)));
    }

    /** The cells of both shapes' grid that {@code op} keeps. */
    public static VoxelShape m_83113_(VoxelShape a, VoxelShape b, BooleanOp op) {
        List<AABB> all = new ArrayList<>(a.boxes);
        all.addAll(b.boxes);
        double[][] c = new VoxelShape(all).grid();
        List<AABB> cells = new ArrayList<>();
        for (int i = 0; i + 1 < c[0].length; i++)
            for (int j = 0; j + 1 < c[1].length; j++)
                for (int k = 0; k + 1 < c[2].length; k++) {
                    double[] p = {(c[0][i] + c[0][i + 1]) / 2, (c[1][j] + c[1][j + 1]) / 2, (c[2][k] + c[2][k + 1]) / 2};
                    if (op.m_82701_(a.contains(p), b.contains(p)))
                        cells.add(new AABB(c[0][i], c[1][j], c[2][k], c[0][i + 1], c[1][j + 1], c[2][k + 1]));
                }
        return new VoxelShape(cells);
    }

    public interface DoubleLineConsumer {
        void m_83161_(double x1, double y1, double z1, double x2, double y2, double z2);
    }
}
