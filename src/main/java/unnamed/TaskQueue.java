/*
 * Static FIFO of steps that runAll drains in the order they were added.
 */
package unnamed;

import java.util.Vector;

public final class TaskQueue {

    private static final Vector queue = new Vector();

    public static void enqueue(Step s) {
        queue.addElement(s);
    }

    public static void runAll() {
        // Steps enqueued while draining also run before this returns, and null entries are
        // skipped.
        while (!queue.isEmpty()) {
            Step s = (Step) queue.firstElement();
            queue.removeElementAt(0);
            if (s != null) {
                s.run();
            }
        }
    }
}
