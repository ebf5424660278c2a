/*
 * Holds an amount and a label taken from the screen's entity table; describe puts the amount into
 * the label's text.
 */
package unnamed;

public final class Item {

	public int code;
	public Label entry;

	public Item() {
	}

	public Item(int code, int amount) {
		// Codes 22 and 23 stand for codes 6 and 7 counted in thousands
		if (code == 22) {
			code = 6;
			amount *= 1000;
		}
		if (code == 23) {
			code = 7;
			amount *= 1000;
		}

		// The field named code stores the scaled amount, so (22, 5) stores 5000 and takes label
		// entry 6.
		this.code = amount;

		GameScreen5 screen = GameScreen5.getInstance();
		entry = screen.entities[code];
	}

	public final String describe() {
		return TimeUtils.replaceText(entry.text,
				StringDecoder.decode(""),
				String.valueOf(code));
	}
}
