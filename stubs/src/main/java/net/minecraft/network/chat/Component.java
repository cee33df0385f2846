// Stand-in for the game's chat component (the game is not served): literal text, a style, and
// the components appended to it.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

public class Component {
	private final String text;
	private final List<Component> siblings = new ArrayList<>();
	private Style style = Style.EMPTY;

	private Component(final String text) {
		this.text = text;
	}

	public static Component literal(final String text) {
		return new Component(text);
	}

	public Component append(final Component sibling) {
		this.siblings.add(sibling);
		return this;
	}

	public Component withStyle(final UnaryOperator<Style> change) {
		this.style = change.apply(this.style);
		return this;
	}

	public Style getStyle() {
		return this.style;
	}

	public List<Component> getSiblings() {
		return this.siblings;
	}

	/** The plain text of this component and all appended to it. */
	public String getString() {
		final StringBuilder out = new StringBuilder(this.text);
		this.siblings.forEach(sibling -> out.append(sibling.getString()));
		return out.toString();
	}
}
