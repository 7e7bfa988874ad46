// booklinggear replacement: the registered warnings, as its config screen asks for them.
package com.galvevo.booklinggear.screen.config.warning;

import com.galvevo.booklinggear.screen.config.warning.options.EnumConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public final class WarningConfigChecker {
    private static final List<EnumConfig> WARNINGS = new ArrayList<>();

    private WarningConfigChecker() {}
    public static void register(EnumConfig warning) { WARNINGS.add(warning); }

    /** The messages of the warnings that apply to the current values. */
    public static List<Component> activeWarnings() {
        return WARNINGS.stream().filter(EnumConfig::applies).map(EnumConfig::message).toList();
    }
}
