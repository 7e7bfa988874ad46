// Game stand-in: the entity a shape is asked for.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

public interface CollisionContext {
    /**
     * The entity is ignored here; the game builds its context from it.
     */
    static CollisionContext m_82750_(Entity entity) {
        return new CollisionContext() { }; }
}
