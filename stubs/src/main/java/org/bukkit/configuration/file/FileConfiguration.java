// Stand-in for the Bukkit API's FileConfiguration: dotted paths over nested sections, saved and loaded as YAML by SnakeYAML.
// A Location is written with its world's name and coordinates and read back as a Location.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.AbstractConstruct;
import org.yaml.snakeyaml.constructor.Constructor;
import org.yaml.snakeyaml.nodes.MappingNode;
import org.yaml.snakeyaml.nodes.Node;
import org.yaml.snakeyaml.nodes.Tag;
import org.yaml.snakeyaml.representer.Representer;

public class FileConfiguration {
	/**
	 * Locations get a !location tag here, whereas Bukkit writes them as maps holding ==
	 * org.bukkit.Location, the world, the coordinates, pitch and yaw.
	 */
	private static final Tag LOCATION = new Tag("!location");
	private static final Yaml YAML;
	static {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Representer representer = new Representer(options) {{
			representers.put(Location.class, data -> {
				Location location = (Location) data;
				Map<String, Object> map = new LinkedHashMap<>();
				map.put("world", location.getWorld().getName());
				map.put("x", location.getX());
				map.put("y", location.getY());
				map.put("z", location.getZ());
				return representMapping(LOCATION, map, DumperOptions.FlowStyle.BLOCK);
			});
		}};
		Constructor constructor = new Constructor(new LoaderOptions()) {{
			yamlConstructors.put(LOCATION, new AbstractConstruct() {
				@Override
				public Object construct(Node node) {
					Map<Object, Object> map = constructMapping((MappingNode) node);
					return new Location(Bukkit.getServer().getWorld((String) map.get("world")), ((Number) map.get("x")).doubleValue(),
							((Number) map.get("y")).doubleValue(), ((Number) map.get("z")).doubleValue());
				}
			});
		}};
		YAML = new Yaml(constructor, representer, options);
	}

	private Map<String, Object> root = new LinkedHashMap<>();

	/**
	 * No defaults stand behind this map, whereas Bukkit's get falls back to the default section
	 * for a missing path.
	 */
	public Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		// A null value stays as a key mapped to null, whereas Bukkit's set removes the path.
		section.put(keys[keys.length - 1], value);
	}

	public void save(File file) throws IOException {
		try (Writer writer = new FileWriter(file)) {
			YAML.dump(root, writer);
		}
	}

	public void load(File file) throws IOException {
		try (Reader reader = new FileReader(file)) {
			Map<String, Object> loaded = YAML.load(reader);
			root = loaded == null ? new LinkedHashMap<>() : loaded;
		}
	}
}
