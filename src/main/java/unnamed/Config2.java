/*
 * Plain holder for a text, a title and an enabled flag.
 */
package unnamed;

public class Config2 {
    public String text;
    public boolean enabled;
    public String title;
}
