// booklinggear replacement: a warning shown while an option holds one value.
package com.galvevo.booklinggear.screen.config.warning.options;

import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;

public class EnumConfig {
    private final ForgeConfigSpec.ConfigValue<?> option;
    private final Enum<?> value;
    private final Component message;

    public <E extends Enum<E>> EnumConfig(ForgeConfigSpec.ConfigValue<E> option, E value, Component message) {
        this.option = option;
        this.value = value;
        this.message = message;
    }

    public boolean applies() { return option.get() == value; }
    public Component message() { return message; }
}
