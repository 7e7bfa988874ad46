// Game stand-in: an entity, of which only where it looks is read.
package net.minecraft.world.entity;

import net.minecraft.world.phys.Vec3;

public class Entity {
    /** The unit vector it looks along. */
    public Vec3 look = new Vec3(0, 0, 1);

    public Vec3 m_20252_(float partialTick) { return look; }
}
