/*
 * Pairs a number with display text; Item.describe uses the text as a template.
 */
package unnamed;

public final class Label {

	public int code;
	public String text;

}
