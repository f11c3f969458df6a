/*
 * Greets each joining player with lines fetched from a configured web address, falling back to a
 * configured default message when the fetch fails. Enabling registers the join listener and writes
 * any missing config keys to disk, and every join reads both keys from config again.
 */
package me.x4n0.netLoginMessage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class netLoginMessage extends JavaPlugin implements Listener {
	
	public void onDisable() {
		System.out.println("netLoginMessage is disabled.");
	}

	public void onEnable() { 
		this.getServer().getPluginManager().registerEvents(this, this);
		loadConfig();
		System.out.println("netLoginMessage is enabled.");
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		String def = getConfig().getString("config.messages.default");
		try {
			URL  u = new URL(getConfig().getString("config.messages.url"));
			URLConnection c = u.openConnection();
			// Connecting and reading are each limited to five seconds; a timeout raises an
			// IOException, which sends the default.
			c.setConnectTimeout(5000);
			c.setReadTimeout(5000);
			BufferedReader in = new BufferedReader(
					new InputStreamReader(c.getInputStream()));
			String str;

			// Each response line becomes its own chat message, so an empty response sends nothing,
			// not even the default.
			while ((str = in.readLine()) != null) {
				// turn "&x" color codes into Minecraft's section-sign codes
				str =  str.replaceAll("(&([a-f0-9]))", "\u00A7$2");
				// For example, "&aHi %player%" for display name Steve becomes "§aHi Steve".
				e.getPlayer().sendMessage(str.replace("%player%", e.getPlayer().getDisplayName()));
			}
			in.close();
		} catch (MalformedURLException muex) {
			// The fallback message gets %player% replaced but no colour-code conversion.
			e.getPlayer().sendMessage(def.replace("%player%", e.getPlayer().getDisplayName()));
		} catch (IOException ioex) {
			e.getPlayer().sendMessage(def.replace("%player%", e.getPlayer().getDisplayName()));
		}
	}
	
	private void loadConfig() {
		String pathURL = "config.messages.url";
		this.getConfig().addDefault(pathURL, "http://www.address.net/textfile.txt");
		String pathDef = "config.messages.default";
		this.getConfig().addDefault(pathDef, "Welcome, %player%!");
		
		// Only keys missing from the file are added, so saveConfig keeps existing values.
		this.getConfig().options().copyDefaults(true);  
		this.saveConfig();
	}
	
}
