package com.galvevo.fancyoutline;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's entry point: registers the client config and the client setup listener.
 */
@Mod("fancyoutline")
public final class FancyOutline {

    public FancyOutline() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ModConfiguration.SPEC);
        FancyOutlineClient.registerModBusEvents(FMLJavaModLoadingContext.get().getModEventBus());
    }
}
