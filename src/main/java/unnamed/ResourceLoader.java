package unnamed;

import java.io.InputStream;

// Opens a resource of the jar; null when there is none.
public final class ResourceLoader {

    public static InputStream open(String path) {
        return ResourceLoader.class.getResourceAsStream(path);
    }
}
