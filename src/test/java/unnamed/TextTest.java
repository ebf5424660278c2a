package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/** Text wrapping, durations and the angle tables. */
public class TextTest {

    @Test
    public void aWordTooLongForTheLineIsBrokenWithoutLosingCharacters() throws Exception {
        Emulator.start();
        TextRenderer2 font = TextRenderer2.font;
        // A line width of four letters leaves no room for the ten-letter word on one line, so it
        // must be broken inside the word.
        String[] lines = font.wrapText("abcdefghij", font.stringWidth("abcd"));
        assertTrue(lines.length > 1);
        StringBuffer joined = new StringBuffer();
        for (int i = 0; i < lines.length; i++) {
            joined.append(lines[i]);
        }
        // The lines are joined with nothing between them, so any character dropped or added at a
        // break shows here.
        assertEquals("abcdefghij", joined.toString());
    }

    /** The pixels a message log paints with the line posted to it (null: none). */
    private static int[] painted(String line) {
        Image screen = Image.createImage(240, 320);
        ScrollingMessagePanel log = new ScrollingMessagePanel();
        if (line != null) {
            log.log(line, 0);
        }
        log.paint(new Canvas2(screen.getGraphics()), 120, 300, 0);
        int[] pixels = new int[240 * 320];
        screen.getRGB(pixels, 0, 240, 0, 0, 240, 320);
        return pixels;
    }

    @Test
    public void aLinePostedToTheMessageLogIsPainted() throws Exception {
        Emulator.start();
        // The first comparison is against an empty log. "1111" has the same length as "4321", so a
        // difference can only come from the characters, not from the width.
        assertFalse(Arrays.equals(painted(null), painted("4321")));
        // its text: another text of its length paints other pixels
        assertFalse(Arrays.equals(painted("1111"), painted("4321")));
    }

    @Test
    public void durationsCarryFullMinutesAndHours() {
        // the separators are hidden strings, so only the digits show
        assertEquals("10", TimeUtils.formatDuration(60));
        // 3599 seconds is 59 minutes 59 seconds. 60 seconds carries to 1 minute 0 seconds, and
        // 3600 seconds to 1 hour 0 minutes, both "10".
        assertEquals("5959", TimeUtils.formatDuration(3599));
        assertEquals("10", TimeUtils.formatDuration(3600));
    }

    @Test
    public void sineAndCosineComeFromTheTables() {
        // The tables are scaled so that 1024 stands for 1.0, and the argument is in degrees.
        assertEquals(1024, MathUtil.cos(0));
        assertEquals(1024, MathUtil.sin(90));
        assertEquals(-1024, MathUtil.cos(180));
    }
}
