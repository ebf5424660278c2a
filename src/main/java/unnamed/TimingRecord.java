/*
 * Mutable record of counters, timestamps and flags around a timer Item, which can render
 * elapsedMillis as seconds.
 */
package unnamed;

public final class TimingRecord {

    public Item timer;
    public short shortCount;
    public int intCount;
    public long startMillis;
    public int elapsedMillis;
    public long lastMillis;
    public int sampleCount;
    public int rate;
    public int errors;
    public boolean running = false;
    public short flags;
    public String label;
    public short mode;

    /**
     * Formats the elapsed milliseconds as seconds, adding a fractional part when they are not whole.
     */
    public final String formatDuration() {
        if((elapsedMillis % 1000) == 0) {
            return String.valueOf(elapsedMillis / 1000);
        }
        int remainder = elapsedMillis % 1000;
        // For 2500 ms, the remainder 500 gives the digit 5. For 2050 ms, the remainder 50 gives
        // 05. For 2345 ms, it gives 34, dropping the last digit. TextResolver supplies the
        // separator.
        return elapsedMillis / 1000 + "" + TextResolver.resolve("") + (remainder % 100 == 0 ? "" + remainder / 100 : (remainder < 100 ? "0" : "") + remainder / 10);
    }
}
