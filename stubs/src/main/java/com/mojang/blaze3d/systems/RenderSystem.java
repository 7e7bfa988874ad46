// Game stand-in: GL state calls, which do nothing here (no GL).
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private RenderSystem() {}
    public static void enableBlend() {}
    public static void defaultBlendFunc() {}
    public static void depthFunc(int func) {}
    public static void disableBlend() {}
}
