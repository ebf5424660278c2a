/*
 * Settings4 whose constructor takes text, label and title from StringSource.of results, disables
 * enabled and copies Helper.preloadTiles into enabled3.
 */
package unnamed;

public final class ResourceSettings extends Settings4 {
	private String prefix;
	private String suffix;
	public ResourceSettings() {
		this.prefix = StringSource.of("");
		this.suffix = StringSource.of("");
		this.text = this.prefix;
		this.label = this.suffix;
		this.enabled3 = Helper.preloadTiles;
		this.enabled = false;
		this.title = StringSource.of("");
	}
}
