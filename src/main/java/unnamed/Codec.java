package unnamed;

public interface Codec {
    int getDepth();

    int getFlags();

    int getHeight();

    boolean isReady();

    void reset();

    int cursorY();
}
