/*
 * Declares a flush call and a put that takes a store name and a snapshot string.
 */
package unnamed;

public interface Store {
    void flush();

    void put(String storeName, String snapshot);
}
