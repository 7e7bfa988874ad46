// Game stand-in: a vertex layout and how vertices make primitives.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode {
        LINES, QUADS
    }
}
