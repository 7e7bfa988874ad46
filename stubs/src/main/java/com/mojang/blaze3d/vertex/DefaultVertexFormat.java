// Game stand-in: the vertex layouts the outlines use.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat f_166851_ = new VertexFormat();
    public static final VertexFormat f_85815_ = new VertexFormat();
}
