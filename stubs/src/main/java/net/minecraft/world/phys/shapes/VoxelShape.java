// Game stand-in: a shape made of boxes, whose edges are those of its outline.
package net.minecraft.world.phys.shapes;

import java.util.List;
import java.util.stream.DoubleStream;

import net.minecraft.world.phys.AABB;

public class VoxelShape {
    final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) { this.boxes = boxes; }
    public boolean m_83281_() { return boxes.isEmpty(); }

    public AABB m_83215_() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        double[][] c = grid();
        return new AABB(c[0][0], c[1][0], c[2][0], c[0][c[0].length - 1], c[1][c[1].length - 1], c[2][c[2].length - 1]);
    }

    public VoxelShape m_83216_(double dx, double dy, double dz) {
        return new VoxelShape(boxes.stream().map(b -> b.m_82386_(dx, dy, dz)).toList());
    }

    /**
     * Returns this unchanged, while the game's version rebuilds the shape from its boxes.
     */
    public VoxelShape m_83296_() { return this; }

    public void m_83286_(Shapes.DoubleLineConsumer consumer) {
        // Reports the boxes as stored, overlaps included, while the game reports boxes it builds
        // from the shape's cells.
        for (AABB b : boxes) consumer.m_83161_(b.f_82288_, b.f_82289_, b.f_82290_, b.f_82291_, b.f_82292_, b.f_82293_);
    }

    /** Each edge of the outline, runs along one line joined into one edge. */
    public void m_83224_(Shapes.DoubleLineConsumer consumer) {
        double[][] c = grid();
        for (int a = 0; a < 3; a++) {
            int b = (a + 1) % 3, d = (a + 2) % 3;
            for (int u = 0; u < c[b].length; u++)
                for (int v = 0; v < c[d].length; v++) {
                    int start = -1;
                    for (int t = 0; t < c[a].length; t++) {
                        boolean edge = t + 1 < c[a].length && isEdge(c, a, b, d, t, u, v);
                        if (edge && start < 0) { start = t; } else if (!edge && start >= 0) {
                            double[] p = new double[3], q = new double[3];
                            p[a] = c[a][start];
                            q[a] = c[a][t];
                            p[b] = q[b] = c[b][u];
                            p[d] = q[d] = c[d][v];
                            consumer.m_83161_(p[0], p[1], p[2], q[0], q[1], q[2]);
                            start = -1;
                        }
                    }
                }
        }
    }

    /** Whether the four cells around this segment of the grid line (u, v) meet other than flat. */
    private boolean isEdge(double[][] c, int a, int b, int d, int t, int u, int v) {
        boolean[] in = new boolean[4];
        int n = 0;
        for (int i = 0; i < 4; i++) {
            int cu = u - 1 + (i & 1), cv = v - 1 + (i >> 1);
            if (cu < 0 || cv < 0 || cu + 1 >= c[b].length || cv + 1 >= c[d].length) continue;
            double[] p = new double[3];
            p[a] = (c[a][t] + c[a][t + 1]) / 2;
            p[b] = (c[b][cu] + c[b][cu + 1]) / 2;
            p[d] = (c[d][cv] + c[d][cv + 1]) / 2;
            if (in[i] = contains(p)) n++;
        }
        return n == 1 || n == 3 || n == 2 && in[0] == in[3];
    }

    /** The distinct box bounds along each axis, sorted: each cell between them is wholly in or out. */
    double[][] grid() {
        double[][] c = new double[3][];
        for (int a = 0; a < 3; a++) {
            int axis = a;
            c[a] = boxes.stream().flatMapToDouble(b -> DoubleStream.of(bounds(b)[axis], bounds(b)[axis + 3]))
                    .distinct().sorted().toArray();
        }
        return c;
    }

    boolean contains(double[] p) {
        return boxes.stream().map(VoxelShape::bounds).anyMatch(b ->
                b[0] < p[0] && p[0] < b[3] && b[1] < p[1] && p[1] < b[4] && b[2] < p[2] && p[2] < b[5]);
    }

    private static double[] bounds(AABB b) {
        return new double[]{b.f_82288_, b.f_82289_, b.f_82290_, b.f_82291_, b.f_82292_, b.f_82293_};
    }
}
