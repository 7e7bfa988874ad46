// Game stand-in: the camera, at a position, viewing from an entity.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private final Entity entity;
    private final Vec3 position;

    public Camera(Entity entity, Vec3 position) {
        this.entity = entity;
        this.position = position;
    }

    public Vec3 m_90583_() { return position; }
    public Entity m_90592_() { return entity; }
}
