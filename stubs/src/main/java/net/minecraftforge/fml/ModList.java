// Forge stand-in: the installed mods, found as the loader finds them, by the META-INF/mods.toml files on the class path.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.regex.Pattern;

public class ModList {
    private static final ModList INSTANCE = new ModList();

    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String modId) {
        // Plain text match, not TOML parsing as the loader does: a modId in single quotes is
        // missed, while one in a comment still counts.
        Pattern declared = Pattern.compile("(?s)^mods]].*\\bmodId\\s*=\\s*\"" + Pattern.quote(modId) + "\".*");
        try {
            for (URL url : Collections.list(ModList.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                try (InputStream in = url.openStream()) {
                    for (String table : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\[\\["))
                        if (declared.matcher(table).matches()) return true;
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return false;
    }
}
