/*
 * Settings4 whose constructor takes text, label and title from StringSource.of results, sets
 * enabled false and reads enabled3 from ClockTicker.isEnabled once, at construction.
 */
package unnamed;

public final class StringConfig extends Settings4{
   private String prefix;
   private String suffix;
   public StringConfig(){
      this.prefix = StringSource.of("");
      this.suffix = StringSource.of("");
      this.text = this.prefix;
      this.label = this.suffix;
      this.enabled3 =  ClockTicker.isEnabled();
      this.enabled = false;
      this.title = StringSource.of("");
   }
}
