/* Stand-in for MobArena: the messages it tells players. */
package com.garbagemule.MobArena;

/**
 * These texts are fixed in this stub, while MobArena reads its messages from announcements.yml.
 */
public enum Msg {
	JOIN_PLAYER_JOINED("You joined the arena lobby."),
	JOIN_NOT_ALLOWED("You cannot join this arena now."),
	LEAVE_PLAYER_LEFT("You left the arena."),
	LOBBY_CLASS_PICKED("You picked the class %s."),
	LOBBY_PICK_CLASS("Pick a class first."),
	LOBBY_CLASS_PERMISSION("You may not use this class."),
	LOBBY_PLAYER_READY("You are ready."),
	SPEC_PLAYER_SPECTATE("You are spectating.");

	private final String text;

	Msg(String text) {
		this.text = text;
	}

	public String format(Object... args) { return String.format(text, args); }

	@Override
	public String toString() { return text; }
}
