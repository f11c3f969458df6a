// Stand-in for Bukkit's JavaPlugin, its server and config.
package org.bukkit.plugin.java;

import java.io.*;
import java.lang.reflect.Method;
import java.util.Properties;

import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerJoinEvent;

public abstract class JavaPlugin extends Properties {
	private final File file = new File("plugins/" + getClass().getSimpleName(), "config.yml");
	private Listener listener;

	public JavaPlugin() {
		super(new Properties());
		if (file.exists()) {
			try (Reader in = new FileReader(file)) {
				// Reads key=value properties rather than the YAML that Bukkit parses.
				load(in);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public abstract void onEnable();

	public abstract void onDisable();

	public JavaPlugin getServer() {
		return this;
	}

	public JavaPlugin getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Keeps only the latest listener and ignores the plugin argument, unlike Bukkit, which
		// registers every listener it is given.
		this.listener = listener;
	}

	public JavaPlugin getConfig() {
		return this;
	}

	public JavaPlugin options() {
		return this;
	}

	public void addDefault(String path, String value) {
		defaults.setProperty(path, value);
	}

	public void copyDefaults(boolean copy) {
		if (copy) {
			defaults.forEach(this::putIfAbsent);
		}
	}

	public String getString(String path) {
		return getProperty(path);
	}

	public void saveConfig() {
		file.getParentFile().mkdirs();
		try (Writer out = new FileWriter(file)) {
			// Writes properties format, not YAML as Bukkit does.
			store(out, null);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	// The start: enables the plug-in, lets each named player join, disables it.
	public static void main(String[] args) throws Exception {
		Properties yml = new Properties();
		yml.load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin p = (JavaPlugin) Class.forName(yml.getProperty("main")).getDeclaredConstructor().newInstance();
		p.onEnable();
		for (String name : args) {
			for (Method m : p.listener.getClass().getMethods()) {
				if (m.isAnnotationPresent(EventHandler.class)) {
					m.invoke(p.listener, new PlayerJoinEvent(new Player(name)));
				}
			}
		}
		p.onDisable();
	}
}
