/*
 * Holds a record of a version, flags, wrapped text arrays and a short table, alongside static
 * helpers that read length-prefixed byte blocks from streams and turn seconds, milliseconds and
 * large numbers into display strings. Both byte readers funnel into one chunked copy loop. Each
 * formatter splits its number into units by repeated division or modulo and joins the pieces with
 * decoded separator strings. The helpers share no state and need no call order.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class TimeUtils {
    public short version;
    public int flags;
    public String[] names;
    public String[] labels;
    public String[] extras;
    public String[] aliases;
    public short[] shortTable;
    public short limit;


    /**
     * The byte flags are widened to int. The names and labels are split by two wrapper objects
     * into arrays for a width 20 less than StringProcessor2.capacity, while the other arrays are
     * stored as given.
     */
    public TimeUtils(short _version, byte _flags, String _names, String _labels, String[] _extras, short[] _shortTable, short _limit, String[] _aliases) {
        version = _version;
        flags = _flags;
        names = TextRenderer2.settings.wrap(_names, StringProcessor2.capacity - 20);
        labels = TextRenderer2.lineWrapper.wrap(_labels, StringProcessor2.capacity - 20);
        extras = _extras;
        shortTable = _shortTable;
        limit = _limit;
        aliases = _aliases;
    }

    public TimeUtils() {
    }

    /**
     * Reads an int length, then that many bytes. A length of 1 or less yields null, and so does
     * any exception, including end of stream, after its stack trace is printed.
     */
    public static byte[] readBytes(ByteStream byteStream) {
        try {
            int len;
            if ((len = byteStream.stream().readInt()) <= 1) {
                return null;
            }
            return readBlock(byteStream.stream(), len);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * No length is rejected up front here: zero yields an empty array, while a negative length
     * makes the array allocation in readBlock throw, so the catch returns null.
     */
    public static byte[] readBytes(DataInputStream dis) {
        try {
            return readBlock(dis, dis.readInt());
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Copies exactly len bytes in pieces of at most 8192, so a large declared length does not
     * allocate its full size before any data arrives. A stream that ends early raises EOFException
     * instead of giving back a partial block.
     */
    private static byte[] readBlock(InputStream in, int len) throws IOException {
        byte[] chunk = new byte[Math.min(len, 8192)];
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
        int remaining = len;
        while (remaining > 0) {
            // read may return fewer bytes than asked for, so remaining drops by the actual count
            // n.
            int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
            if (n < 0) {
                throw new EOFException();
            }
            out.write(chunk, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    /**
     * Replaces every match from left to right, resuming after each one, so inserted text is never
     * rescanned: source "aaa", substring "aa" and replace "b" give "ba".
     */
    public static String replaceText(String source, String substring, String replace) {
        StringBuffer stringBuffer = new StringBuffer();
        int numPos;
        while ((numPos = source.indexOf(substring)) != -1) {
            stringBuffer.append(source.substring(0, numPos) + replace);
            source = source.substring(numPos + substring.length());
        }
        stringBuffer.append(source);
        return stringBuffer.toString();
    }

    public static String formatDate(int seconds) {
        // The seconds are widened to long before multiplying by 1000, so the product cannot
        // overflow int.
        long ms = seconds * 1000L;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone(EncodedStrings.decode("")));
        calendar.setTime(new Date(ms));
        int day = calendar.get(Calendar.HOUR_OF_DAY);
        calendar.get(Calendar.MINUTE);
        int date = calendar.get(Calendar.DATE);
        int month1 = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        // The date is joined as day of month, then month (shifted from zero-based to 1 to 12),
        // then year, then the hour.
        return date + EncodedStrings.decode("") + month1 + EncodedStrings.decode("") + year
                + EncodedStrings.decode("") + day + EncodedStrings.decode("");
    }

    /**
     * Cascading divisions break seconds into days, hours and minutes, each step running only once
     * the lower unit reaches its limit. Only the two largest units are shown: 90061 gives 1 and 1
     * (day, hour), and 3725 gives 1 and 2 (hour, minute).
     */
    public static String formatDuration(int time) {
        int day = 0;
        int mins = 0;
        int hour = 0;
        if (time >= 60) {
            mins = time / 60;
            time %= 60;
        }
        if (mins >= 60) {
            hour = mins / 60;
            mins %= 60;
        }
        if (hour >= 24) {
            day = hour / 24;
            hour %= 24;
        }

        String result = EncodedStrings.decode("");
        if (day > 0) {
            result += day;
            result += EncodedStrings.decode("");
            result += hour;
            result += EncodedStrings.decode("");
        } else if (hour > 0) {
            result += hour;
            result += EncodedStrings.decode("");
            result += mins;
            result += EncodedStrings.decode("");
        } else {
            // A value of 9 or less gets a decoded prefix before it: 65 seconds yields minute 1 and
            // second 5, each after that prefix.
            if (mins > 9) {
                result += mins;
            } else {
                result = result + EncodedStrings.decode("") + mins;
            }
            result += EncodedStrings.decode("");
            if (time > 9) {
                result += time;
            } else {
                result = result + EncodedStrings.decode("") + time;
            }
        }
        return result;
    }

    // Returns 1e9 raised to the given exponent; the base argument is not used.
    private static double power(double n, int s) {
        double r = 1;
        for (int i = 0; i < s; i++) {
            r *= 1_000_000_000;
        }
        return r;
    }

    /**
     * The first loop finds the largest n, at least 1, with value below 1e9 to the power n+1. Later
     * loops divide out groups using only strict comparisons, so exactly 1000 stays 1000. Worked
     * example: 2500 skips the n block, is divided by 1000 to 2.5, and returns "2" followed by one
     * decoded suffix.
     */
    public static String formatMetric(double value) {
        int n = 1;
        while (value >= power(1_000_000_000, n + 1)) {
            n++;
        }
        String result = EncodedStrings.decode("");
        // After the innermost loop, value is below 1e9 to the power n, so this outer loop body
        // runs at most once.
        while (value >= power(1_000_000_000, n)) {
            while (value > 1_000_000_000 * power(1_000_000_000, n)) {
                value /= 1_000_000_000 * power(1_000_000_000, n);
                result = EncodedStrings.decode("") + n + EncodedStrings.decode("") + result;
            }
            while (value > 1_000_000 * power(1_000_000_000, n)) {
                value /= 1_000_000 * power(1_000_000_000, n);
                result = EncodedStrings.decode("") + n + EncodedStrings.decode("") + result;
            }
            while (value > 1000 * power(1_000_000_000, n)) {
                value /= 1000 * power(1_000_000_000, n);
                result = EncodedStrings.decode("") + n + EncodedStrings.decode("") + result;
            }
            while (value >= power(1_000_000_000, n)) {
                value /= power(1_000_000_000, n);
                result = EncodedStrings.decode("") + n + EncodedStrings.decode("") + result;
            }
        }
        while (value > 1_000_000_000) {
            value /= 1_000_000_000;
            result = EncodedStrings.decode("") + result;
        }
        while (value > 1_000_000) {
            value /= 1_000_000;
            result = EncodedStrings.decode("") + result;
        }
        while (value > 1000) {
            value /= 1000;
            result = EncodedStrings.decode("") + result;
        }
        result = (int) value + result;
        return result;
    }

    /**
     * Splits the number into three-digit groups from the right, so 1234567 becomes 1, 234 and 567.
     * The loop bound millis/1000+1 allows at least as many passes as there are groups.
     */
    public static String formatMillis(long millis) {
        String time = EncodedStrings.decode("");
        long sec = millis / 1000 + 1;
        for (int i = 0; i < sec; i++) {
            if (millis < 1000) {
                time = millis + time;
                break;
            } else {
                long ms;
                // A group is given a different decoded prefix for 0, for 1 to 9, for 10 to 99, and
                // for 100 to 999.
                if ((ms = millis % 1000) == 0) {
                    time = EncodedStrings.decode("") + time;
                } else if (ms < 10) {
                    time = EncodedStrings.decode("") + ms + time;
                } else if (ms < 100) {
                    time = EncodedStrings.decode("") + ms + time;
                } else {
                    time = EncodedStrings.decode("") + ms + time;
                }
                millis /= 1000;
            }
        }
        return time;
    }

    /**
     * Works like formatDuration but leaves out seconds. Minutes count only when time exceeds 60,
     * so any input up to 60 yields 0 minutes, which is then shown as 1. For example, 90000 seconds
     * becomes 1500 minutes, then 25 hours, then 1 day and 1 hour.
     */
    public static String formatCompactDuration(int time) {
        int min = 0;
        if (time > 60) {
            min = time / 60;
        }
        int hour = 0;
        if (min >= 60) {
            hour = min / 60;
            min %= 60;
        }
        int day = 0;
        if (hour >= 24) {
            day = hour / 24;
            hour = hour % 24;
        }
        String result = EncodedStrings.decode("");
        if (day > 0) {
            result += day;
            result += EncodedStrings.decode("");
            result += hour;
            result += EncodedStrings.decode("");
        } else if (hour > 0) {
            result += hour;
            result += EncodedStrings.decode("");
            result += min;
            result += EncodedStrings.decode("");
        } else {
            if (min == 0) {
                min = 1;
            }
            result += min;
            result += EncodedStrings.decode("");
        }
        return result;
    }
}
