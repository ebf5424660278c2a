/*
 * Opens a resource but substitutes an empty stream when it is missing, so callers need no null
 * check and reading gives end of stream at once.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public final class ResourceUtils {

    public static InputStream openResource(String path) {
        InputStream stream = ResourceLoader.open(path);
        return stream != null ? stream : new ByteArrayInputStream(new byte[0]);
    }
}
