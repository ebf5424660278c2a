/*
 * Non-instantiable holder of one mutable static flag that starts as true.
 */
package unnamed;

public final class FeatureFlags {

    public static boolean defaultEnabled = true;

    private FeatureFlags() {
    }
}
