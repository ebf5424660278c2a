package unnamed;

public interface Applicable {

    void apply(ByteStream stream);
}
