// Stand-in for the game's hover event (the game is not served), in both API forms: the 1.21.1
// constructor with an action, and the 1.21.5 record-like ShowText.
package net.minecraft.network.chat;

public class HoverEvent {
	public enum Action { SHOW_TEXT }

	private final Action action;
	private final Component value;

	public HoverEvent(final Action action, final Component value) {
		this.action = action;
		this.value = value;
	}

	public Action getAction() {
		return this.action;
	}

	public Component getValue() {
		return this.value;
	}

	public static final class ShowText extends HoverEvent {
		public ShowText(final Component value) {
			super(Action.SHOW_TEXT, value);
		}
	}
}
