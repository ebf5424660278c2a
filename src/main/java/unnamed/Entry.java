/*
 * Holds a mutable record as public fields: a label, width, owning parser context, two flags, an
 * index, a count, a duration, and start and end times.
 */
package unnamed;

public final class Entry
{
    public String label;

    public int width;

    public ParserContext owner;

    public boolean enabled;

    public boolean locked;

    public int index;

    public int count;

    public int duration;
    
    public long startTime;
    public long endTime;
    
    public Entry(String label)
    {
        // Only the labelled constructor presets duration to 70.
        duration = 70;
        this.label = label;
    }

    public Entry()
    {
    }
}
