package unnamed;

public interface Controllable {

    void apply(ByteStream mode);

    void setEnabled(boolean enabled);

    void setFlag(boolean flag);

    void setValue(boolean enabled);
}
