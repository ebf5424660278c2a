/*
 * Adds start, update and reset calls with boolean flags to Applicable's message callback.
 */
package unnamed;

public interface Controllable extends Applicable {

    void start(boolean enabled);

    void update(boolean flag);

    void reset(boolean enabled);
}
