/*
 * Holds a public array of Descriptor objects and has no behavior.
 */
package unnamed;

public final class DescriptorHolder {

    public Descriptor[] items;
}
