// Game stand-in: the channels of a packed 0xAARRGGBB colour.
package net.minecraft.util;

public final class FastColor {
    private FastColor() {}

    public static final class ARGB32 {
        private ARGB32() {}
        public static int m_13655_(int color) { return color >>> 24; }
        public static int m_13665_(int color) { return color >> 16 & 255; }
        public static int m_13667_(int color) { return color >> 8 & 255; }
        public static int m_13669_(int color) { return color & 255; }
    }
}
