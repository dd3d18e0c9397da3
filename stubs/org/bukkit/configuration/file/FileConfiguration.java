// Stand-in for Bukkit.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    Map<String, Object> values = new LinkedHashMap<>();

    public boolean contains(String path) {
        return getString(path) != null;
    }

    public void createSection(String path, Map<?, ?> map) {
        // Copies only the top map as a section, whereas Bukkit turns nested maps into sections
        // too.
        values.put(path, new LinkedHashMap<>(map));
    }

    // a section is a LinkedHashMap, as loaded or created; any other map is a plain value
    public String getString(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            value = value instanceof LinkedHashMap ? ((Map<?, ?>) value).get(key) : null;
        }
        return value == null ? null : value.toString();
    }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (Writer writer = Files.newBufferedWriter(file.toPath())) {
            new Yaml().dump(values, writer);
        }
    }
}
