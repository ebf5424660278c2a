/*
 * Moves the player along a cheapest route to a chosen target node, one check per call of
 * runSearch. The first call after start builds a RouteTable through a queued RouteLoader, blocks
 * until it is loaded, may add gate edges out of the current node, then runs Dijkstra and stores
 * the edge list in paths. Later calls compare the current node with the start and end of the edge
 * at index, either issuing that move or advancing. The static fields targetNode, paths, index and
 * finished carry this state between calls, and reset clears it and stops polling.
 */
package unnamed;

import java.util.Vector;

public final class PathFinder
        extends Poller implements EventSink {
    /**
     * Node id the route must reach, set by start before polling begins.
     */
    private static int targetNode;
    /**
     * Forward list of IntBundle edges from the node where planning ran to targetNode; null means
     * no route has been planned yet, or the route was abandoned.
     */
    private static LogVector paths;
    /**
     * Position in paths of the edge currently being followed.
     */
    private static int index;
    /**
     * True once the route is abandoned, so the next call resets instead of planning again.
     */
    private static boolean finished;

    /**
     * Creates the instance lazily on first call and keeps it in BackgroundTask.instance; later
     * calls return that stored object, cast back.
     */
    public static PathFinder getInstance() {
        if (BackgroundTask.instance == null) {
            BackgroundTask.instance = new PathFinder();
        }
        return (PathFinder) BackgroundTask.instance;
    }

    protected final void runSearch() {
        try {
            // Arrival check; it also ends a finished route, because the last edge of paths always
            // ends at targetNode, so index never runs past the list.
            if (Config.currentNode
                    == targetNode) {
                reset();
                return;
            }
            if (paths == null
                    && !finished) {
                String s = MessageLog.keywords[targetNode];
                TaskQueue.enqueue(new MessageDisplay(this,
                        s));
                // The table is published before the loader is queued, and the loop below holds
                // this thread, checking every 500 ms, until the table's finished flag is true.
                TaskFactoryHolder.routes = new RouteTable();
                TaskQueue.enqueue(new RouteLoader(this,
                        TaskFactoryHolder.routes));
                while (!TaskFactoryHolder.routes.finished) {
                    Thread.sleep(500L);
                }
                // Alias of the shared table, so gate edges added through it are seen by the search
                // below.
                RouteTable step = TaskFactoryHolder.routes;
                l1:
                {
                    try {
                        // Gate edges are added only when one of these two pending codes is
                        // present; otherwise break l1 skips straight to the search.
                        if (TokenMatcher.hasPendingCode194()) {
                            System.out.println(StringDecoder.decode(""));
                            ByteSink.getInstance()
                                    .send((byte) 0,
                                            (byte) 1,
                                            GameUtils2.findValueByKey((short) 194),
                                            (short) -1);
                        } else {
                            if (!TokenMatcher.hasPendingCode193()) {
                                break l1;
                            }
                            System.out.println(StringDecoder.decode(""));
                            ByteSink.getInstance()
                                    .send((byte) 0,
                                            (byte) 1,
                                            GameUtils2.findValueByKey((short) 193),
                                            (short) -1);
                        }
                        int currentNode = Config.currentNode;
                        // Without gate names the level is refreshed instead and no edges are
                        // added.
                        if (main.GameRegistry.gateNames
                                == null) {
                            ByteSink.getInstance()
                                    .updateLevel(Config.currentNode);
                        } else {
                            // add an edge from the current node for every known link
                            String[] links = main.GameRegistry.gateNames;
                            for (int idx = 0; idx
                                    < links.length; idx++) {
                                int neighbor;
                                // A gate name that matches no keyword gives -1 and adds no edge; a
                                // match adds a step-4 edge whose single value is the gate's
                                // position in the array.
                                if ((neighbor = TokenMatcher.matchKeyword(links[idx]))
                                        != -1) {
                                    step.buckets[currentNode]
                                            .addElement(new IntBundle(currentNode,
                                                    neighbor,
                                                    4, new int[]{idx}));
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failure here is only printed, and the search still runs on whatever
                        // the table holds.
                        System.out.println(new StringBuffer()
                                .append(StringDecoder.decode(""))
                                .append(e.toString()).toString());
                    }
                }
                try {
                    int currentNode = Config.currentNode;
                    int startNode = targetNode;
                    int idx = currentNode;
                    System.out.println(new StringBuffer()
                            .append(StringDecoder.decode(""))
                            .append(idx)
                            .append(StringDecoder.decode(""))
                            .append(startNode)
                            .toString());
                    // Throwing here is caught below, so paths stays null and the no-route message
                    // is shown.
                    if (TaskFactoryHolder.routes
                            == null) {
                        throw new RuntimeException(StringDecoder.decode(""));
                    }
                    // shortest path from the current node; edges of step 1 with value 38 are costly
                    int length;
                    // bundles holds, for each node, the edge that reached it on the best route so
                    // far; zs marks settled nodes; is holds the best known cost.
                    IntBundle[] bundles = new IntBundle[length = TaskFactoryHolder.routes.buckets.length];
                    boolean[] zs = new boolean[length];
                    int[] is = new int[length];
                    for (int i2 = 0; i2 < length; i2++) {
                        is[i2] = Integer.MAX_VALUE;
                    }
                    is[idx] = 0;
                    // Each round settles the unsettled node with the lowest cost, a quadratic scan
                    // with no priority queue.
                    for (int i2 = 0; i2 < length; i2++) {
                        int i3 = -1;
                        for (int i4 = 0; i4 < length; i4++) {
                            if (!zs[i4] && (i3 == -1 || is[i4] < is[i3])) {
                                i3 = i4;
                            }
                        }
                        // Stops once every node still unsettled is unreachable; this also keeps
                        // is[i3] finite, so adding 1 or 100 below cannot wrap past
                        // Integer.MAX_VALUE.
                        if (i3 == -1 || is[i3] == Integer.MAX_VALUE) {
                            break;
                        }
                        Vector vector;
                        int size = (vector = TaskFactoryHolder.routes.buckets[i3])
                                .size();
                        for (int i4 = 0; i4 < size; i4++) {
                            IntBundle bundle = (IntBundle) vector.elementAt(i4);
                            int i5 = 1;
                            // Example: reaching a node through one such edge costs 100, while a
                            // detour of five plain edges costs 5, so the detour wins.
                            if (bundle.step == 1 && bundle.values[0] == 38) {
                                i5 = 100;
                            }
                            int i6;
                            if ((i6 = is[i3] + i5)
                                    < is[bundle.end]) {
                                is[bundle.end] = i6;
                                bundles[bundle.end] = bundle;
                            }
                        }
                        zs[i3] = true;
                    }
                    // walk back from the target and reverse into a forward path
                    LogVector w1 = new LogVector();
                    // Walk back from the target by following each node's incoming edge. Example:
                    // for current 3, target 7 and edges 3→5, 5→7, w1 becomes [5→7, 3→5] and w3
                    // becomes [3→5, 5→7].
                    int i2 = startNode;
                    LogVector w2;
                    while (true) {
                        if (i2 != idx) {
                            if (bundles[i2] != null) {
                                w1.addElement(bundles[i2]);
                                i2 = bundles[i2].start;
                                continue;
                            }
                        } else {
                            LogVector w3 = new LogVector();
                            for (int i3 = w1.size() - 1; i3 >= 0; i3--) {
                                w3.addElement(w1.elementAt(i3));
                            }
                            if (((IntBundle) w3.elementAt(0)).start
                                    == idx) {
                                w2 = w3;
                                break;
                            }
                        }
                        // Reached when a node on the way back has no incoming edge, meaning the
                        // target is unreachable.
                        w2 = null;
                        break;
                    }
                    paths = w2;
                } catch (Exception e) {
                    Exception e1 = e;
                    e.printStackTrace();
                }
                // index restarts at 0 whether or not a route was found.
                index = 0;
                if (paths == null) {
                    TaskQueue.enqueue(new MessageDisplay(this,
                        StringDecoder.decode("")));
                    reset();
                    return;
                }
            }
            if (paths == null) {
                reset();
                return;
            }
            // Standing at the start of the current edge: stop if the player is alive, has hp at or
            // below zero, or has stepIndex 14; otherwise issue the move only when not hidden, not
            // visible and not busy.
            if (Config.currentNode
                    == ((IntBundle) paths.elementAt(index)).start) {
                Builder player;
                if ((!(player = Builder.current()).alive
                        && !(player.hp <= 0.0)
                        && player.stepIndex
                        != 14 ? 0 : 1) != 0) {
                    ByteSink.getInstance()
                            .clear();
                    finished = true;
                    paths = null;
                } else if ((!Builder.hidden
                        && !Builder.visible
                        && !MovementState.busy
                        ? 1 : 0) != 0) {
                    MessageDisplay.show((IntBundle) paths.elementAt(index));
                }
                // Paces the calls while the move is carried out.
                Thread.sleep(500L);
                return;
            }
            // Reaching the edge's end moves to the next edge; the next call checks it against the
            // new edge.
            if (Config.currentNode
                    == ((IntBundle) paths.elementAt(index)).end) {
                index++;
                return;
            }
            // Standing on neither endpoint means the player left the route, so it is dropped and
            // the next call resets rather than planning again.
            finished = true;
            paths = null;
            return;
        } catch (Exception e) {
            Exception e1 = e;
            e.printStackTrace();
            return;
        }
    }

    /**
     * Resetting a running search first clears the old paths, so the new target is planned from
     * scratch.
     */
    public static void start(int target) {
        if (getInstance()
                .isRunning()) {
            reset();
        }
        targetNode = target;
        Poller.start(true);
    }

    /**
     * Clears the route state, logs to the message panel and stops polling through
     * Poller.start(false).
     */
    public static void reset() {
        paths = null;
        finished = false;
        GameScreen5.messagePanel.log(StringDecoder.decode(""), 0);
        Poller.start(false);
    }

    /**
     * Code 1 receives a LogVector of Integer node ids and shows them as a menu; each entry carries
     * code 2 and its id, matching case 2, which starts a route to that node. Other codes are
     * ignored.
     */
    public final void dispatch(int i1,
                               Object o) {
        switch (i1) {
            case 1: {
                LogVector w1 = new LogVector();
                Vector vector = (LogVector) o;
                for (int i2 = 0; i2 < vector.size(); i2++) {
                    Integer integer;
                    int intValue = (integer = (Integer) vector.elementAt(i2))
                            .intValue();
                    // A keyword equal to the decoded comparison string is replaced by a decoded
                    // fallback label.
                    String s = !MessageLog.keywords[intValue]
                            .equals(StringDecoder.decode(""))
                            ? MessageLog.keywords[intValue]
                            : StringDecoder.decode("");
                    w1.addElement(new MenuRenderer(s,
                            getInstance(), 2,
                            integer));
                }
                main.GameRegistry.menu.show(w1);
                return;
            }
            case 2: {
                Integer integer;
                start((integer = (Integer) o)
                        .intValue());
                break;
            }
        }
    }
}
