// Stand-in for the Bukkit API (stubs/): only what CorrectCommand calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.yaml.snakeyaml.Yaml;

/** A YAML file as nested maps; a dotted path walks through them. */
public class FileConfiguration {
    private Map<String, Object> root = new LinkedHashMap<>();
    private String header;

    public FileConfiguration options() {
        return this;
    }

    public FileConfiguration header(String header) {
        this.header = header;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void load(File file) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        Matcher comments = Pattern.compile("\\A(#.*\n)+").matcher(text);
        header = comments.find() ? comments.group().replaceAll("(?m)^# ?|\n\\z", "") : null;
        Object data = new Yaml().load(text);
        root = data instanceof Map ? (Map<String, Object>) data : new LinkedHashMap<>();
    }

    public void save(File file) throws IOException {
        StringBuilder text = new StringBuilder();
        if (header != null) {
            for (String line : header.split("\n")) text.append("# ").append(line).append('\n');
            text.append('\n');
        }
        text.append(new Yaml().dump(root));
        // Fails if the folder is missing; Bukkit creates parent folders first.
        Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
    }

    private Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map)) return null;
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    /** The text of the value, a section's included; null when the path is missing. */
    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : String.valueOf(value);
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            // Turns every entry to text, nulls and maps too; Bukkit keeps only strings and
            // primitive wrappers.
            for (Object entry : (List<?>) value) list.add(String.valueOf(entry));
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = root;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(section.get(keys[i]) instanceof Map)) section.put(keys[i], new LinkedHashMap<String, Object>());
            section = (Map<String, Object>) section.get(keys[i]);
        }
        // A null value is stored here; Bukkit removes the key.
        section.put(keys[keys.length - 1], value);
    }
}
