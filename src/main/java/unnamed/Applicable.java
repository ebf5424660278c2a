/*
 * Declares one callback that receives a ByteStream message for handling.
 */
package unnamed;

public interface Applicable {

    void onMessage(ByteStream stream);
}
