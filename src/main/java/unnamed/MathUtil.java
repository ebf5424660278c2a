/*
 * Provides integer-only trigonometry in whole degrees, built on a 91-entry quarter-wave sine
 * table, along with integer square roots, distances, random helpers, string splitting and
 * replacing, and compact number formatting. Static initialisation first creates the shared Random.
 * Once the sine table exists, it derives the cosine and tangent tables that sin, cos and atan2
 * read. stripMarkers runs replaceAll over a fixed chain of looked-up patterns, and the two number
 * formatters append suffixes held in Strings. drawStatusLines and tickTimers read Network state to
 * draw two text lines and to call retry and flush on the connection.
 */
package unnamed;

import java.util.Random;

public final class MathUtil
{
    /**
     * Single generator shared by randomInt, randomRange, randomNonZero and randomSignedRange; it
     * is public and non-final, so replacing it (for example with a seeded Random) changes all
     * four.
     */
    public static Random random;

    public static boolean enabledFlag;

    public static boolean activeFlag;

    /**
     * Runs before the sineTable initializer, because static blocks and field initializers execute
     * in textual order, so nothing in this block may touch the tables.
     */
    static
    {
        // Evaluated for its lookups only; the array is not used afterwards.
        final String[] names = new String[]
                {
                    StringSource.lookup(""), StringSource.lookup(""), StringSource.lookup(""), StringSource.lookup(""), StringSource.lookup("")
                };

        random = new Random();
        new LogVector(StringSource.lookup(""));
    }

    /**
     * Indexed by whole degree 0..90 and rising to 1024 at 90 degrees; sin and cos reflect every
     * other quadrant onto these entries.
     */
    private static short[] sineTable = new short[]
            {
                0, 18, 36, 54, 71, 89, 107, 125, 143, 160, 178, 195, 213,
                230, 248, 265, 282, 299, 316, 333, 350, 367, 384, 400, 416, 433,
                449, 465, 481, 496, 512, 527, 543, 558, 573, 587, 602, 616, 630,
                644, 658, 672, 685, 698, 711, 724, 737, 749, 761, 773, 784, 796,
                807, 818, 828, 839, 849, 859, 868, 878, 887, 896, 904, 912, 920,
                928, 935, 943, 949, 956, 962, 968, 974, 979, 984, 989, 994, 998,
                1002, 1005, 1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024, 1024
            };

    /**
     * Filled by initTables with cosineTable[x] equal to sineTable[90 - x], so entry 60 reads
     * sineTable[30] = 512.
     */
    private static short[] cosineTable;

    /**
     * Entry 45 is (724 << 10) / 724 = 1024 and entry 90 is Integer.MAX_VALUE; values never
     * decrease with the index, which lets atan2 stop at the first entry that reaches its ratio.
     */
    private static int[] cotangentTable;

    static
    {
        // Must come textually after the sineTable initializer, because initTables reads sineTable
        // and would find it still null if this block ran earlier.
        initTables();
    }

    /**
     * Rebuilds both derived tables from sineTable alone, so calling it again yields the same
     * contents.
     */
    public static void initTables()
    {
        cosineTable = new short[91];
        cotangentTable = new int[91];
        for (int x = 0; x <= 90; x++)
        {
            // The cosine is read off the sine table; a zero cosine stores
            // Integer.MAX_VALUE instead of dividing by zero.
            cosineTable[x] = sineTable[90 - x];
            if (cosineTable[x] == 0)
                cotangentTable[x] = Integer.MAX_VALUE;
            else
            {
                // Tangent in fixed point with 10 fractional bits.
                cotangentTable[x] = (sineTable[x] << 10) / cosineTable[x];
            }
        }
    }

    /**
     * Maps each quadrant onto the quarter table: sin(200) takes the third branch and returns
     * -sineTable[20] = -350, and sin(-30) normalises to 330 and returns -sineTable[30] = -512.
     * Input must lie in -360..719, because normalizeAngle shifts only once.
     */
    public static final int sin(int angle)
    {
        angle = normalizeAngle(angle);

        if (angle >= 0 && angle < 90)
            return sineTable[angle];
        if (angle >= 90 && angle < 180)
            return sineTable[180 - angle];
        if (angle >= 180 && angle < 270)
            return -sineTable[angle - 180];
        return -sineTable[360 - angle];
    }

    /**
     * cos(120) returns -cosineTable[60] = -sineTable[30] = -512, and cos(300) returns
     * cosineTable[60] = 512; the accepted input range is the same as for sin.
     */
    public static final int cos(int angle)
    {
        angle = normalizeAngle(angle);

        if (angle >= 0 && angle < 90)
            return cosineTable[angle];
        if (angle >= 90 && angle < 180)
            return -cosineTable[180 - angle];
        if (angle >= 180 && angle < 270)
            return -cosineTable[angle - 180];
        return cosineTable[360 - angle];
    }

    /**
     * Shifts by at most one turn: 400 becomes 40 and -30 becomes 330, but 800 stays 440, so
     * callers must pass -360..719 to get a result in 0..359.
     */
    public static final int normalizeAngle(int angle)
    {
        if (angle >= 360)
            angle -= 360;

        if (angle < 0)
            angle += 360;
        return angle;
    }

    // Angle in whole degrees of the vector (dx, dy), looked up in the tangent table.
    public static final int atan2(
        int dx,
        int dy)
    {
        int result;
        int objetAngle;
        int objetDeltaAngle;

        if (dx != 0)
        {
            objetAngle = 0;
            // n is |dy/dx| scaled by 1024; |dy| must stay below 2^21 so the shift fits in an int.
            // For dx = 10 and dy = 10, n is 1024.
            int n = Math.abs((dy << 10) / dx);
            objetDeltaAngle = 0;
            // Linear search for the first degree whose scaled tangent reaches n: entry 44 gives
            // 987, below 1024, and entry 45 gives 1024, so the base angle is 45. Entry 90 holds
            // Integer.MAX_VALUE, so the search always stops with a match.
            do
            {
                if (objetDeltaAngle > 90)
                    break;
                if (cotangentTable[objetDeltaAngle] >= n)
                {
                    objetAngle = objetDeltaAngle;
                    break;
                }
            }
            while (++objetDeltaAngle <= 90);
            // Reflects the first-quadrant angle by the signs: (-10, 10) gives 135, (-10, -10)
            // gives 225 and (10, -10) gives 315, while dy = 0 with dx < 0 gives 180.
            if (dy >= 0 && dx < 0)
                objetAngle = 180 - objetAngle;
            if (dy < 0 && dx < 0)
                objetAngle = objetAngle + 180;
            if (dy < 0 && dx >= 0)
                result = 360 - objetAngle;
            else
                result = objetAngle;
        }
        else
        {
            // For a vertical vector, positive dy gives 90, while negative dy and the zero vector
            // (0, 0) both give 270.
            if (dy > 0)
                result = 90;
            else
                result = 270;
        }
        objetDeltaAngle = result;
        objetAngle = result;
        return result;
    }

    public static void drawStatusLines(Canvas2 canvas)
    {
        // Draws two lines at x = 3, at y = 55 and y = 75, each made of a looked-up prefix followed
        // by the current Network status or version text.
        TextRenderer2.renderer.drawText(canvas, StringSource.lookup("") + Network.statusText, 3, 55, 0);
        TextRenderer2.renderer.drawText(canvas, StringSource.lookup("") + Network.versionText, 3, 75, 0);
    }

    public static void tickTimers()
    {
        // Each action fires only when its deadline lies more than 5000 ms after the current time;
        // a deadline closer than that, or already past, leaves the connection alone.
        long currentTime = GameUtils.currentTimeMillis();
        if (Network.retryDeadline - currentTime > 5000L)
            Network.connection().retry();
        if (Network.flushDeadline - currentTime > 5000L)
            Network.connection().flush();
    }

    public static String stripMarkers(String text)
    {
        // The text is returned untouched unless GameUtils.orientation is 7 and there is no parser
        // context state of level 10 or higher; only then are the substitutions below applied.
        if (GameUtils.orientation != 7)
            return text;
        if (ParserContext.current() != null && ParserContext.current().state != null && ParserContext.current().state.level >= 10)
            return text;
        // Each step rewrites the output of the steps before it, so reordering the pairs can change
        // the result. The indexOf check only skips the copy when the pattern is absent.
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));
        if (text.indexOf(StringSource.lookup("")) != -1)
            text = replaceAll(text, StringSource.lookup(""), StringSource.lookup(""));

        return text;
    }

    /**
     * Scans left to right and replaces non-overlapping matches: replaceAll("aXbXc", "X", "--")
     * gives "a--b--c", and replaceAll("aaa", "aa", "b") gives "ba". oldPattern must be non-empty,
     * since a zero-length match never moves the cursor forward.
     */
    public static String replaceAll(String source, String oldPattern, String newPattern)
    {
        StringBuffer buffer = new StringBuffer();
        int patternLength = oldPattern.length();
        int cursor = 0;
        int matchPos;

        matchPos = source.indexOf(oldPattern);
        while (matchPos != -1)
        {
            buffer.append(source.substring(cursor, matchPos)).append(newPattern);
            cursor = matchPos + patternLength;
            matchPos = source.indexOf(oldPattern, cursor);
        }

        // Copies the tail after the last match, or the whole source when nothing matched.
        buffer.append(source.substring(cursor, source.length()));

        return buffer.toString();
    }

    public static int randomInt(int bound)
    {
        // Returns 0..bound-1; bound must be positive, since Random.nextInt throws
        // IllegalArgumentException otherwise.
        return random.nextInt(bound);
    }

    /**
     * Returns a value in [min, max), so max itself is never produced. min == max returns min
     * directly rather than calling nextInt(0), which would throw, and max below min also throws.
     */
    public static int randomRange(int min, int max)
    {
        if (min == max)
            return min;
        return min + random.nextInt(max - min);
    }

    public static int randomNonZero(int bound)
    {
        int value;
        // Draws until the remainder is non-zero. The remainder keeps the sign of nextInt(), so
        // bound 5 yields -4..4 without 0. The magnitude of bound must be at least 2: with 1 every
        // remainder is 0, and 0 throws ArithmeticException.
        for (value = 0; value == 0; value = random.nextInt() % bound)
        {
            // empty
        }
        return value;
    }

    public static int randomSignedRange(int min, int max)
    {
        // The magnitude lies in [min, max) and the sign is flipped with probability one half, so
        // min 2 and max 5 give one of -4..-2 or 2..4. Unlike randomRange, min == max throws here.
        int value = min + random.nextInt(max - min);
        if (random.nextInt(2) == 0)
            value = -value;
        return value;
    }

    public static int distance(int x1, int y1, int x2, int y2)
    {
        // Squared differences are summed in int, so coordinate gaps beyond about 32767 on both
        // axes overflow before isqrt sees them. distance(0, 0, 3, 4) is isqrt(25) = 5.
        return isqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }

    public static int hypot(int x, int y)
    {
        // hypot(3, 4) = isqrt(25) = 5, the same as the distance of (x, y) from the origin, with
        // the same int overflow limit.
        return isqrt(x * x + y * y);
    }

    /**
     * Uses Newton's iteration starting from (n + 1) / 2 and stops once two estimates differ by at
     * most 1. For 10 the estimates run 5, 3, 3 and 3 is returned; for 16 they run 8, 5, 4. Zero
     * and negative inputs return 0.
     */
    public static int isqrt(int n)
    {
        if (n <= 0)
            return 0;
        int next = (n + 1) / 2;
        int prev;
        do
        {
            prev = next;
            next = (next + n / next) / 2;
        }
        while (Math.abs(prev - next) > 1);

        return next;
    }

    public static int square(int n)
    {
        // Multiplies n in twice, so square(-3) is 9 and square(0) is 0; a magnitude above 46340
        // wraps around in int.
        int result = 1;
        for (int i = 0; i < 2; i++)
            result *= n;
        return result;
    }

    /**
     * Zero returns -0, which is 0, and Integer.MIN_VALUE negates to itself, so it stays negative.
     */
    public static int abs(int n)
    {
        if (n > 0)
            return n;
        return -n;
    }

    public static boolean isPointInRect(int rectX, int rectY, int width, int height, int px, int py)
    {
        // All four edges are inclusive, so the box covers width + 1 by height + 1 points: (0, 0,
        // 10, 10) contains (10, 10).
        return px >= rectX && px <= rectX + width && py >= rectY && py <= rectY + height;
    }

    public static void onError()
    {
        // empty
    }

    public static void reservedHookB()
    {
        // empty
    }

    /**
     * Works recursively: each call stores the piece before the first delimiter at slot index and
     * passes the rest on with index + 1, and the last call allocates the array once the piece
     * count is known. Callers start with index 0. Splitting "a,b,,c" on "," gives {"a", "b", "",
     * "c"}, a trailing delimiter adds an empty last piece, and an empty source gives {""}.
     * Recursion depth grows with the number of delimiters.
     */
    public static String[] splitString(String source, String delimiter, int index)
    {

        int matchPos;
        String[] parts;
        // an empty delimiter (a hidden one decodes to "") matches nowhere, else the split would never advance
        if (delimiter.length() > 0 && (matchPos = source.indexOf(delimiter)) >= 0)
        {
            parts = splitString(source.substring(matchPos + delimiter.length()), delimiter, index + 1);
        }
        else
        {
            parts = new String[index + 1];
            matchPos = source.length();
        }
        // In the last call matchPos equals the full length, so the whole remainder becomes the
        // final piece.
        parts[index] = source.substring(0, matchPos);
        return parts;
    }

    /**
     * Values from 1,000,000 up print whole units plus one truncated tenth and a suffix from
     * Strings. 2,500,000,000 becomes "2", a looked-up separator, "5" and billionSuffix, while
     * 1,049,000,000 has fraction 0 and prints as "1" plus the suffix. Smaller and negative values
     * print in full.
     */
    public static String formatLargeNumber(long value)
    {
        long whole;
        String result;
        if (value >= 1000000000L)
        {
            String billion = Strings.billionSuffix;
            long fraction = (value % 1000000000L) / 100000000L;
            whole = value / 1000000000L;
            result = String.valueOf(whole);
            if (fraction > 0L)
                result = result + StringSource.lookup("") + fraction + billion;
            else
                result = result + billion;
        }
        else if (value >= 1000000L)
        {
            String million = Strings.millionSuffix;
            long fraction = (value % 1000000L) / 100000L;
            whole = value / 1000000L;
            result = String.valueOf(whole);
            if (fraction > 0L)
                result = result + StringSource.lookup("") + fraction + million;
            else
                result = result + million;
        }
        else
        {
            result = String.valueOf(value);
        }
        return result;
    }

    /**
     * Works like formatLargeNumber but keeps two truncated decimals, and adds a band from 10,000
     * up that uses a looked-up suffix.
     */
    public static String formatShortNumber(long value)
    {
        long fraction;
        String suffix;
        String result;
        if (value >= 1000000000L)
        {
            suffix = Strings.billionSuffix;
            fraction = (value % 1000000000L) / 10000000L;
            long whole = value / 1000000000L;
            result = String.valueOf(whole);
            // A two-digit fraction ending in 0 drops that zero: 1,230,000,000 gives fraction 23
            // and shows 23, while 1,200,000,000 gives 20 and shows 2.
            if (fraction >= 10L)
            {
                if (fraction % 10L == 0L)
                {
                    fraction /= 10L;
                }
                result = result + StringSource.lookup("") + fraction + suffix;
            }
            else if (fraction > 0L)
            {
                result = result + StringSource.lookup("") + fraction + suffix;
            }
            else
            {
                result = result + suffix;
            }
        }
        else if (value >= 1000000L)
        {
            suffix = Strings.millionSuffix;
            // For 4,560,000 the fraction is 560,000 / 10,000 = 56 and the whole part is 4.
            fraction = (value % 1000000L) / 10000L;
            long whole = value / 1000000L;
            result = String.valueOf(whole);
            if (fraction >= 10L)
            {
                if (fraction % 10L == 0L)
                    fraction /= 10L;
                result = result + StringSource.lookup("") + fraction + suffix;
            }
            else if (fraction > 0L)
            {
                result = result + StringSource.lookup("") + fraction + suffix;
            }
            else
            {
                result = result + suffix;
            }
        }
        else if (value >= 10000L)
        {
            suffix = StringSource.lookup("");
            // Covers 10,000..999,999: 12,340 gives whole part 12 and fraction 340 / 10 = 34.
            // Values under 10,000 print as plain digits.
            fraction = (value % 1000L) / 10L;
            long whole = value / 1000L;
            result = String.valueOf(whole);
            if (fraction >= 10L)
            {
                if (fraction % 10L == 0L)
                {
                    fraction /= 10L;
                }
                result = result + StringSource.lookup("") + fraction + suffix;
            }
            else if (fraction > 0L)
            {
                result = result + StringSource.lookup("") + fraction + suffix;
            }
            else
            {
                result = result + suffix;
            }
        }
        else
        {
            result = String.valueOf(value);
        }
        return result;
    }

}
