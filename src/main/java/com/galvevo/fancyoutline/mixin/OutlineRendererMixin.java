/*
 * Hooks GameRenderer's block-outline check so the configuration can force the outline on; when the
 * option is off, the injected code does nothing and the game's own decision stands.
 */
package com.galvevo.fancyoutline.mixin;

import com.galvevo.fancyoutline.ModConfiguration;

import net.minecraft.client.renderer.GameRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(GameRenderer.class)
public abstract class OutlineRendererMixin {
    /**
     * Forces the vanilla outline to be always rendered when the option is enabled
     */
    @Inject(method = "shouldRenderBlockOutline", at = @At("HEAD"), cancellable = true)
    private void alwaysRenderBlockOutline(CallbackInfoReturnable<Boolean> cir) {
        if (ModConfiguration.ALWAYS_RENDER_OUTLINE.get()) {
            // Setting a return value on a cancellable HEAD injection skips the original method
            // entirely.
            cir.setReturnValue(true);
        }
    }
}
