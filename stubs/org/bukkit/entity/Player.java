// Stand-in for Bukkit's Player.
package org.bukkit.entity;

public class Player {
	private final String name;

	public Player(String name) {
		this.name = name;
	}

	public String getDisplayName() {
		return name;
	}

	public void sendMessage(String message) {
		// Prints to standard output, unlike Bukkit, which sends the message to the player.
		System.out.println(name + ": " + message);
	}
}
