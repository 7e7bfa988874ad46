// Game stand-in: a baked model, of which only the particle sprite is read.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraftforge.client.model.data.ModelData;

public interface BakedModel {
    TextureAtlasSprite getParticleIcon(ModelData data);
}
