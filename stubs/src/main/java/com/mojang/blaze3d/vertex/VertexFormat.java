// Stand-in for Minecraft 1.20.1's renderer: a vertex layout and how vertices make primitives.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode {
        LINES, QUADS
    }
}
