package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

// Opens a data file of the jar; one that does not ship (the resources are hidden) reads as an empty file.
public final class ResourceUtils {

    public static InputStream openResource(String path) {
        InputStream stream = ResourceLoader.open(path);
        return stream != null ? stream : new ByteArrayInputStream(new byte[0]);
    }
}
