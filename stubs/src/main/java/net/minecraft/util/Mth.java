// Game stand-in: the game's float maths.
package net.minecraft.util;

public final class Mth {
    private Mth() {}
    public static float m_14116_(float value) { return (float) Math.sqrt(value); }
    /**
     * Exact here; the game uses a lookup table.
     */
    public static float m_14031_(float value) { return (float) Math.sin(value); }
    public static float m_14179_(float delta, float start, float end) { return start + delta * (end - start); }
    public static float m_14036_(float value, float min, float max) { return value < min ? min : Math.min(value, max); }
}
