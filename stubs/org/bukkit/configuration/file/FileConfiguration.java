// Stand-in for the Bukkit API, so that Mystics builds and runs here: only the members that are called.
// The values are kept as nested maps under dotted paths; SnakeYAML reads and writes the text.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {
	Map<String, Object> root = new LinkedHashMap<String, Object>();
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfigurationOptions options() {
		return options;
	}

	/**
	 * This stub has no defaults, so a missing path gives null where Bukkit would fall back to a
	 * default value.
	 */
	public Object get(String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			if (!(node instanceof Map)) {
				return null;
			}
			node = ((Map<?, ?>) node).get(key);
		}
		return node;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		if (value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
	}

	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<String>();
		collect(root, "", deep, keys);
		return keys;
	}

	private static void collect(Map<?, ?> section, String prefix, boolean deep, Set<String> keys) {
		for (Map.Entry<?, ?> entry : section.entrySet()) {
			keys.add(prefix + entry.getKey());
			if (deep && entry.getValue() instanceof Map) {
				collect((Map<?, ?>) entry.getValue(), prefix + entry.getKey() + ".", deep, keys);
			}
		}
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				if (item != null) {
					list.add(item.toString());
				}
			}
		}
		return list;
	}

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		StringBuilder text = new StringBuilder();
		// Bukkit writes a set header whatever copyHeader says, using that flag only to take the
		// defaults' header; this writes it only when copyHeader is on.
		if (options.copyHeader() && options.header() != null) {
			for (String line : options.header().split("\n")) {
				text.append("# ").append(line).append('\n');
			}
		}
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		text.append(new Yaml(dumper).dump(root));
		Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
	}

	static Map<String, Object> section(Map<?, ?> map) {
		Map<String, Object> section = new LinkedHashMap<String, Object>();
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			Object value = entry.getValue();
			section.put(String.valueOf(entry.getKey()), value instanceof Map ? section((Map<?, ?>) value) : value);
		}
		return section;
	}
}
