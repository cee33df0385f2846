// Stand-in for the game's click event (the game is not served), in both API forms: the 1.21.1
// constructor with an action, and the 1.21.5 record-like CopyToClipboard.
package net.minecraft.network.chat;

public class ClickEvent {
	public enum Action { COPY_TO_CLIPBOARD }

	private final Action action;
	private final String value;

	public ClickEvent(final Action action, final String value) {
		this.action = action;
		this.value = value;
	}

	public Action getAction() {
		return this.action;
	}

	public String getValue() {
		return this.value;
	}

	public static final class CopyToClipboard extends ClickEvent {
		public CopyToClipboard(final String value) {
			super(Action.COPY_TO_CLIPBOARD, value);
		}
	}
}
