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
    
    public long startTime;
    public long endTime;
    
    public Entry(String label)
    {
        width = 70;
        this.label = label;
        width = 20;
    }

    public Entry()
    {
    }
}
