/*
 * Counts a time down in whole seconds, keeping a minutes/seconds pair for display and a remaining
 * total for a percentage. A timer is built or set up, then tick is called repeatedly and draw
 * renders it. When minutes fall below zero, tick removes the timer from one of two shared lists:
 * Builder.countdowns if it is not paused, Cursor.timers if it is paused and not unlimited. Static
 * lookups search those same lists by kind.
 */
package unnamed;

public final class CountdownTimer {

    private long lastTickMillis;
    private long lastSecondMillis;
    private boolean active;
    private int totalSeconds;
    private int remainingSeconds;
    private boolean unlimited;
    private boolean paused;
    private String label;
    /**
     * Only tick recomputes this, and only when totalSeconds is positive, so a zero-length timer
     * keeps a full bar.
     */
    private int percentLeft = 100;
    public short kind;
    public int seconds = 0;
    public int minutes;

    public CountdownTimer(short kind, int totalSeconds) {
        this.kind = kind;
        // Splits the total into minutes and remainder, e.g. 125 gives 2 minutes and 5 seconds.
        this.minutes = totalSeconds / 60;
        this.seconds = totalSeconds % 60;
        this.totalSeconds = totalSeconds;
        this.remainingSeconds = totalSeconds;
        this.lastTickMillis = (this.lastSecondMillis = System
                .currentTimeMillis());
        // kind 14 is drawn as a progress bar instead of text
        this.active = this.kind == 14;
    }

    public CountdownTimer() {
    }

    /**
     * Linear search of Builder.countdowns comparing each short kind with id; the first match ends
     * it, and the three lookups below follow the same pattern.
     */
    public static boolean containsId(int id) {
        for (int i = 0; i < Builder.countdowns.size(); i++) {
            final CountdownTimer ct = (CountdownTimer) Builder.countdowns
                    .elementAt(i);
            if (ct.kind == id) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsPendingId(int id) {
        for (int i = 0; i < Cursor.timers.size(); i++) {
            final CountdownTimer ct = (CountdownTimer) Cursor.timers
                    .elementAt(i);
            if (ct.kind == id) {
                return true;
            }
        }
        return false;
    }

    public static CountdownTimer findId(int id) {
        for (int i = 0; i < Builder.countdowns.size(); i++) {
            final CountdownTimer ct = (CountdownTimer) Builder.countdowns
                    .elementAt(i);
            if (ct.kind == id) {
                return ct;
            }
        }
        return null;
    }

    public static CountdownTimer findPendingId(int id) {
        for (int i = 0; i < Cursor.timers.size(); i++) {
            final CountdownTimer ct = (CountdownTimer) Cursor.timers
                    .elementAt(i);
            if (ct.kind == id) {
                return ct;
            }
        }
        return null;
    }

    /**
     * The minutes argument is treated as seconds and split as in the constructor, with -1 flagging
     * an unlimited timer. Starting paused means expiry removes it from Cursor.timers rather than
     * Builder.countdowns.
     */
    public final void setup(byte opCode, String label, int minutes) {
        if (minutes == -1) {
            unlimited = true;
        } else {
            unlimited = false;
        }
        this.paused = true;
        this.minutes = minutes / 60;
        this.seconds = minutes % 60;
        this.kind = opCode;
        this.totalSeconds = minutes;
        this.remainingSeconds = minutes;
        this.label = label;
        this.lastTickMillis = (this.lastSecondMillis = System
                .currentTimeMillis());
        if (this.kind == 14) {
            this.active = true;
        } else {
            this.active = false;
        }
    }

    /**
     * Restarts the count and unpauses, keeping label, kind, unlimited and active as they were.
     */
    public final void reset(int seconds) {
        this.minutes = seconds / 60;
        this.seconds = seconds % 60;
        this.totalSeconds = seconds;
        this.remainingSeconds = seconds;
        this.paused = false;
        this.lastTickMillis = (this.lastSecondMillis = System
                .currentTimeMillis());
    }

    public final void draw(Canvas2 g, int x, int y) {
        if (active) {
            if (Builder.getSecondaryHolder() != null) {
                final int offsetX = main.GameRegistry.screenWidth / 2 - 40;
                final int offsetY = main.GameRegistry.screenHeight - 80;
                g.setColor(0x808080);
                g.fillRect(offsetX, offsetY, 80, 2);
                g.setColor(0xFFFFFF);
                if (percentLeft > 0) {
                    // Width scales with percentLeft, e.g. 25 fills 20 of the 80 pixels.
                    g.fillRect(offsetX, offsetY, 80 * percentLeft / 100, 2);
                }
            }
        } else {
            String timeStr = this.minutes + StringDecoder.decode("");

            // Later checks override earlier ones, so an unlimited timer or negative minutes win
            // over the seconds view.
            if (this.minutes <= 0) {
                timeStr = this.seconds + StringDecoder.decode("");
            }
            if (this.minutes < 0) {
                timeStr = StringDecoder.decode("");
            }
            if (unlimited) {
                timeStr = StringDecoder.decode("");
            }
            TextRenderer2.clockTicker.drawText(g,
                    this.label + StringDecoder.decode("") + timeStr, x, y, 0,
                    TextRenderer2.active);
        }

    }

    public final void tick() {
        this.lastTickMillis = System.currentTimeMillis();
        if (lastTickMillis - lastSecondMillis >= 1000L) {
            // Resetting to now means each call counts at most one second, so calls spaced further
            // apart let the count lag wall time.
            this.lastSecondMillis = System.currentTimeMillis();
            this.seconds--;
            this.remainingSeconds--;
            // At 1:00 seconds becomes -1 and wraps to 0:59; at 0:01 it reaches 0:00, so minutes
            // become -1, which the checks below treat as expired.
            if (this.seconds < 0 || this.seconds == 0 && this.minutes == 0) {
                this.seconds = 59;
                this.minutes--;
            }
            if (totalSeconds > 0) {
                // Integer division, e.g. 30 remaining of 120 gives 25.
                percentLeft = remainingSeconds * 100 / totalSeconds;
            }
        }
        // A paused unlimited timer matches neither removal and stays in its list.
        if (this.minutes < 0 && !this.paused) {
            Builder.countdowns.removeElement(this);
        }
        if (this.minutes < 0 && this.paused && !unlimited) {
            Cursor.timers.removeElement(this);
        }
    }
}
