/*
 * Opens a classpath resource relative to this class, giving null when it is missing.
 */
package unnamed;

import java.io.InputStream;

public final class ResourceLoader {

    public static InputStream open(String path) {
        return ResourceLoader.class.getResourceAsStream(path);
    }
}
