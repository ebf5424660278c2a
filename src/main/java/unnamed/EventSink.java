/*
 * Declares one method that delivers a command identifier together with its source object.
 */
package unnamed;

public interface EventSink {

    void dispatch(int commandId, Object source);
}
