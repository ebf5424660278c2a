/*
 * Keeps a shared queue of timed item requests and retries or drops each one as its timeout passes.
 * Menu events reach dispatch, which records an item and mode and opens a numeric input form with
 * this object attached as the receiver. put then parses the typed number and uses the form prefix
 * to pick one of two paths: queue a new tracker with that many seconds of timeout, or repeat an
 * action that many times for the tracker stored in current. retryExpired, called on each tick,
 * rechecks the queue every 20 ticks. The state shared between these calls is the static
 * pendingQueue and current, and current must be set by dispatch case 2 before put takes its repeat
 * path.
 */
package unnamed;

public final class TimeoutTracker
        implements EventSink, Store {

    /**
     * Item id: used as the ItemTable key, and matched against a slot's template id when deciding
     * whether to resend.
     */
    private int sessionId;
    private int repeatCount;
    private int timeoutSeconds;
    /**
     * Matched against a slot's lineCount to find the slot for this request, and sent with each
     * resend.
     */
    private byte mode;
    private boolean reverse;
    private boolean paused;
    /**
     * Time of the last resend in milliseconds; stays zero for a queued tracker until retryExpired
     * first resends it.
     */
    private long lastSentTime;
    /**
     * Time of the last repeated action, used to space the actions at least 200 ms apart.
     */
    private long startTime;

    /**
     * Shared by all instances; holds the trackers that put creates and that dispatch case 3 or
     * retryExpired removes.
     */
    private static LogVector pendingQueue = new LogVector();
    /**
     * Target of the repeat path in put; set only by dispatch case 2.
     */
    private static TimeoutTracker current;

    private static TimeoutTracker instance;

    /**
     * Creates the instance lazily on the first call and returns the same object on every later
     * call.
     */
    public static TimeoutTracker getInstance() {
        if (instance == null) {
            instance = new TimeoutTracker();
        }
        return instance;
    }

    public TimeoutTracker() {
    }

    public TimeoutTracker(int sessionId, byte mode) {
        this.sessionId = sessionId;
        this.mode = mode;
    }

    public TimeoutTracker(int sessionId, byte mode, int timeoutSeconds, boolean reverse, boolean paused) {
        this.sessionId = sessionId;
        this.mode = mode;
        this.timeoutSeconds = timeoutSeconds;
        this.reverse = reverse;
        this.paused = paused;
    }

    /**
     * Handles at most one expired item per call, because both outcomes return. With timeoutSeconds
     * 5, an item expires once more than 5000 ms have passed since lastSentTime.
     */
    public static void retryExpired() {
        if (pendingQueue.size() != 0 && main.GameRegistry.tickCount % 20 == 0) {
            for (int j = 0; j < pendingQueue.size(); j++) {
                TimeoutTracker item = (TimeoutTracker) pendingQueue.elementAt(j);
                if (GameUtils.currentTimeMillis() - item.lastSentTime > item.timeoutSeconds * 1000) {
                    RenderState elem = null;
                    // Takes the first non-null secondary slot whose lineCount equals the item's
                    // mode.
                    for (int k = 0; k < Builder.getSecondary().slots.length; k++) {
                        if (Builder.getSecondary().slots[k] != null && Builder.getSecondary().slots[k].lineCount == item.mode) {
                            elem = Builder.getSecondary().slots[k];
                            break;
                        }
                    }
                    // The slot still holds the same item, so the timer restarts and the request is
                    // sent again.
                    if (elem != null && elem.template.id == item.sessionId) {
                        item.lastSentTime = GameUtils.currentTimeMillis();
                        ByteSink.getInstance().send((byte) 0, (byte) 1, item.mode, (short) -1);
                        return;
                    }
                    // No matching slot or a different item, so the request is dropped and reported
                    // by its item text.
                    pendingQueue.removeElementAt(j);
                    GameScreen5.messagePanel.log(new StringBuffer().append(StringDecoder.decode("")).append(ItemTable.lookup((short) item.sessionId).text).toString(), 0);
                    return;
                }
            }

        }
    }

    public static boolean isValidResponse(RenderState elem) {
        // Returns true only for template types 29, 27, 6 and 31.
        if (elem.template.type != 29 && elem.template.type != 27 && elem.template.type != 6 && elem.template.type != 31) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean hasPendingId(int id) {
        for (int j = 0; j < pendingQueue.size(); j++) {
            TimeoutTracker item;
            if ((item = (TimeoutTracker) pendingQueue.elementAt(j)).sessionId == id) {
                return true;
            }
        }

        return false;
    }

    /**
     * Input that is not a number logs the error prefix and queues nothing. For example, "30" on
     * the first path queues a tracker with a 30-second timeout. The form is reset after every
     * path, errors included.
     */
    public final void put(java.lang.String data, String key) {
        if (MenuScreen4.getInstance().prefix.startsWith(StringDecoder.decode(""))) {
            try {
                int i = Integer.parseInt(data);
                GameScreen5.messagePanel.log(new StringBuffer().append(StringDecoder.decode("")).append(ItemTable.lookup((short) sessionId).text).append(StringDecoder.decode("")).append(i).append(StringDecoder.decode("")).toString(), 0);
                // The queued tracker takes the sessionId and mode that dispatch case 1 copied into
                // this object.
                pendingQueue.addElement(new TimeoutTracker(sessionId, mode, i, false, false));
            } catch (NumberFormatException numberformatexception) {
                main.GameRegistry.log(new StringBuffer().append(ConstantsHolder.errorPrefix).append(StringDecoder.decode("")).toString());
            }
        } else if (MenuScreen4.getInstance().prefix.startsWith(StringDecoder.decode(""))) {
            try {
                int i = Integer.parseInt(data);
                // This loop keeps the caller waiting until the count reaches zero or the
                // connection drops. A count of 3 makes three sends, each at least 200 ms after the
                // one before.
                current.repeatCount = i;
                // repeat the action, at most once every 200 ms, until the count runs out
                for (TimeoutTracker self = current; self != null && self.repeatCount > 0; ) {
                    if (GameCanvas.isDisconnected()) {
                        break;
                    }
                    if (GameUtils.currentTimeMillis() - self.startTime >= 200L) {
                        // reverse picks action byte 0; otherwise the byte is 1.
                        ByteSink.getInstance().sendAction((byte) (self.reverse ? 0 : 1), self.sessionId);
                        self.repeatCount--;
                        self.startTime = GameUtils.currentTimeMillis();
                    }
                }

                GameScreen5.messagePanel.log(StringDecoder.decode(""), 0);
            } catch (NumberFormatException numberformatexception1) {
                main.GameRegistry.log(new StringBuffer().append(ConstantsHolder.errorPrefix).append(StringDecoder.decode("")).toString());
            }
        }
        ResetUtil.reset(MenuScreen4.getInstance());
    }

    public final void flush() {
        ResetUtil.reset(MenuScreen4.getInstance());
    }

    public final void dispatch(int key, Object data) {
        switch (key) {
            default:
                break;
            case 1:
                TimeoutTracker other = (TimeoutTracker) data;
                TimeoutTracker self = this;
                // Case 1 copies the chosen item into this object, which later receives the number
                // through put.
                main.GameRegistry.menu.close();
                self.sessionId = other.sessionId;
                self.mode = other.mode;
                String nextText = ItemTable.lookup((short) self.sessionId).text;
                MenuScreen4.getInstance().prefix = new StringBuffer().append(StringDecoder.decode("")).append(nextText).toString();
                MenuScreen4.getInstance().form.state = StringDecoder.decode("");
                MenuScreen4.getInstance().form.setMode(1);
                MenuScreen4.getInstance().attach(main.GameRegistry.screenId, self, StringDecoder.decode(""));
                return;
            case 2:
                other = (TimeoutTracker) data;
                self = this;
                main.GameRegistry.menu.close();
                // Case 2 keeps the chosen tracker in current, and this object is attached as the
                // receiver of the input.
                current = other;
                nextText = ItemTable.lookup((short) other.sessionId).text;
                MenuScreen4.getInstance().prefix = new StringBuffer().append(StringDecoder.decode("")).append(nextText).toString();
                MenuScreen4.getInstance().form.state = StringDecoder.decode("");
                MenuScreen4.getInstance().form.setMode(1);
                MenuScreen4.getInstance().attach(main.GameRegistry.screenId, self, StringDecoder.decode(""));
                return;
            case 3:
                // Case 3 expects an Integer item id. It removes and logs only the first match and
                // does nothing if no tracker has that id.
                int i = (Integer) data;
                for (int j = 0; j < pendingQueue.size(); j++) {
                    TimeoutTracker item;
                    if ((item = (TimeoutTracker) pendingQueue.elementAt(j)) != null && item.sessionId == i) {
                        GameScreen5.messagePanel.log(new StringBuffer().append(StringDecoder.decode("")).append(ItemTable.lookup((short) i).text).toString(), 0);
                        pendingQueue.removeElementAt(j);
                        return;
                    }
                }

                break;
        }
    }
}
