package unnamed;

public class Settings4 extends  Config2{
    /**
     * Label tag attached to the setting.
     */
    public String label = StringSource.resolve("");
    /**
     * Is the setting enabled.
     */
    public boolean enabled3;



}
