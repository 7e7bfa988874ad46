// booklinggear replacement: options shown only while another option holds a value.
package com.galvevo.booklinggear.screen.config.visibility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;

public final class VisibilityChecker {
    private static final Map<ForgeConfigSpec.ConfigValue<?>, List<VisibilityChecker>> RULES = new HashMap<>();

    private final ForgeConfigSpec.ConfigValue<?> option;
    private final Object value;

    private VisibilityChecker(ForgeConfigSpec.ConfigValue<?> option, Object value) {
        this.option = option;
        this.value = value;
    }

    public static <T> VisibilityChecker when(ForgeConfigSpec.ConfigValue<T> option, T value) {
        return new VisibilityChecker(option, value);
    }

    public void view(ForgeConfigSpec.ConfigValue<?>[] options) {
        for (ForgeConfigSpec.ConfigValue<?> shown : options) RULES.computeIfAbsent(shown, o -> new ArrayList<>()).add(this);
    }

    /** Whether the config screen shows this option now: always, unless rules name it, then while one holds. */
    public static boolean isVisible(ForgeConfigSpec.ConfigValue<?> option) {
        List<VisibilityChecker> rules = RULES.get(option);
        return rules == null || rules.stream().anyMatch(rule -> rule.value.equals(rule.option.get()));
    }
}
