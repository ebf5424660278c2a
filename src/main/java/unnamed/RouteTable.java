/*
 * Builds per-keyword lists of IntBundle records and one shared static list of ArgumentBundle
 * entries from text resources. The constructor allocates one empty LogVector per
 * MessageLog.keywords element. loadTables then fills those lists from two resources, one through
 * parseBuckets and one through parseLinks, appends records derived from the pending Builder's mode
 * and level, and finally sets finished. parseEntries is static and works apart from any instance:
 * it rebuilds entries from a third resource. Every reader goes through readResource for loading
 * and split for tokenizing.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class RouteTable
{
    /**
     * Indexed by the first int of each IntBundle added, so every index read from a resource must
     * be below the keyword count or the add throws.
     */
    public LogVector[] buckets;
    /**
     * Set only as the last step of loadTables, so it stays false if any earlier step throws.
     */
    public boolean finished;
    /**
     * Static, so all instances share it; parseEntries clears and refills it on each call.
     */
    public static LogVector entries = new LogVector();

    public RouteTable()
    {
        buckets = new LogVector[MessageLog.keywords.length];
        for(int i = 0; i < buckets.length; i++)
            buckets[i] = new LogVector();

    }

    /**
     * Records parsed from resources are added first and the mode-derived ones after them. A
     * missing or empty resource just skips its parser, and the fixed records are still added.
     */
    public final void loadTables()
    {
        String s;
        if((s = readResource(StringDecoder.decode(""))).length() > 0)
            parseBuckets(s);
        if((s = readResource(StringDecoder.decode(""))).length() > 0)
            parseLinks(s);
        int mode = Builder.getPending().mode;
        // Buckets i and j each get a record pointing at the other, which makes the link usable
        // from both sides.
        int i = Routes.lookup(mode);
        int j = Routes.indexFor(mode);
        buckets[i].addElement(new IntBundle(i, j, 0, null));
        buckets[j].addElement(new IntBundle(j, i, 0, null));
        // The target is the mode plus 24, so mode 2 yields 26; this needs at least 85 buckets.
        buckets[84].addElement(new IntBundle(84, Builder.getPending().mode + 24, 1, new int[] {
            10, 0
        }));
        if(Builder.getPending().level.ready > 30)
            buckets[19].addElement(new IntBundle(19, 109, 1, new int[] {
                12, 0
            }));
        finished = true;
    }

    private static String readResource(String path)
    {
        String content = StringDecoder.decode("");
        try
        {
            // The stream comes from the String class's getResourceAsStream; when the stream is
            // null the path is printed and the default decoded content is returned.
            InputStream inputstream = StringDecoder.decode("").getClass().getResourceAsStream(path);
            if(inputstream == null)
            {
                System.out.println(StringDecoder.decode("") + path);
                return content;
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // Bytes are read one at a time into the buffer and decoded only at the end with a
            // named charset. Any exception falls through to the default content.
            for(int b; (b = inputstream.read()) != -1;)
                buffer.write(b);
            byte data[] = buffer.toByteArray();
            content = new String(data, StringDecoder.decode(""));
            inputstream.close();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return content;
    }

    /**
     * Reads pairs of lines: a header of '|'-separated keys, then a line of space-separated
     * integers. Because lines are split on '\n' and then trimmed, a trailing '\r' is dropped.
     */
    public static void parseEntries()
    {
        entries.removeAllElements();
        String s;
        if((s = readResource(StringDecoder.decode(""))).length() > 0)
        {
            String lines[] = split(s, '\n');
            for(int j = 0; j < lines.length; j++)
            {
                String header;
                if((header = lines[j].trim()).startsWith(StringDecoder.decode("")) || header.length() == 0)
                    continue;
                // The line after a header is always consumed as its values. If that line starts
                // with the skip prefix, the header is dropped along with it.
                j++;
                if(j >= lines.length)
                    break;
                String valuesLine;
                if((valuesLine = lines[j].trim()).startsWith(StringDecoder.decode("")))
                    continue;
                String values[] = split(valuesLine, ' ');
                LogVector ids = new LogVector();
                for(int k = 0; k < values.length; k++)
                    try
                    {
                        // Tokens that fail to parse are printed and left out, so ids holds only
                        // valid integers.
                        ids.addElement(Integer.valueOf(values[k]));
                    }
                    catch(Exception exception)
                    {
                        exception.printStackTrace();
                    }

                String keys[] = split(header, '|');
                // look for an existing entry with exactly the same keys
                ArgumentBundle match = null;
                // Keys must match in count, order and content, so "a|b" and "b|a" count as
                // different entries.
                for(int k = 0; k < entries.size(); k++)
                {
                    ArgumentBundle candidate = (ArgumentBundle)entries.elementAt(k);
                    String candidateKeys[] = candidate.args;
                    boolean same;
                    if(candidateKeys.length == keys.length)
                    {
                        same = true;
                        for(int l = 0; l < candidateKeys.length; l++)
                            if(!candidateKeys[l].equals(keys[l]))
                            {
                                same = false;
                                break;
                            }

                    } else
                    {
                        same = false;
                    }
                    if(same)
                    {
                        match = candidate;
                        break;
                    }
                }

                // A repeated header merges its ids into the earlier entry, adding only ids not yet
                // present and keeping first-seen order; for example, [1,2] merged with [2,3] gives
                // [1,2,3].
                if(match != null)
                {
                    for(int i1 = 0; i1 < ids.size(); i1++)
                    {
                        Integer id = (Integer)ids.elementAt(i1);
                        if(!match.callback.contains(id))
                            match.callback.addElement(id);
                    }

                } else
                {
                    entries.addElement(new ArgumentBundle(keys, ids));
                }
            }

        }
        // Each mode keeps one of the ids 21, 22 and 23 and removes the other two: mode 0 keeps 21,
        // mode 1 keeps 22, and any other mode keeps 23.
        for(int i = 0; i < entries.size(); i++)
        {
            ArgumentBundle entry = (ArgumentBundle)entries.elementAt(i);
            switch(Builder.getPending().mode)
            {
            case 0:
                entry.callback.removeElement(Integer.valueOf(22));
                entry.callback.removeElement(Integer.valueOf(23));
                break;

            case 1:
                entry.callback.removeElement(Integer.valueOf(21));
                entry.callback.removeElement(Integer.valueOf(23));
                break;

            default:
                entry.callback.removeElement(Integer.valueOf(21));
                entry.callback.removeElement(Integer.valueOf(22));
                break;
            }
        }

    }

    /**
     * Each line holds a bucket index, a target, a third value, then any extra values. For example,
     * "5 7 1 10 0" adds IntBundle(5, 7, 1, {10, 0}) to bucket 5. A line with fewer than three
     * tokens makes extraCount negative, and the array creation throws.
     */
    private void parseBuckets(String s)
    {
        String lines[] = split(s, '\n');
        for(int i = 0; i < lines.length; i++)
        {
            String line;
            if((line = lines[i].trim()).startsWith(StringDecoder.decode("")) || line.length() == 0)
                continue;
            String tokens[] = split(line, ' ');
            int numbers[] = new int[tokens.length];
            for(int j = 0; j < tokens.length; j++)
                try
                {
                    numbers[j] = Integer.parseInt(tokens[j]);
                }
                catch(NumberFormatException numberformatexception)
                {
                    // After the message is printed, the slot keeps its default 0, so the record is
                    // still added.
                    System.out.println(StringDecoder.decode("") + tokens[j]);
                }

            int k = numbers[0];
            int extraCount = numbers.length - 3;
            int extra[] = new int[extraCount];
            for(int l = 0; l < extraCount; l++)
                extra[l] = numbers[l + 3];

            buckets[k].addElement(new IntBundle(k, numbers[1], numbers[2], extra));
        }

    }

    /**
     * Each line is a chain of ids, and every id gets one record per neighbour. For example, "3 8
     * 5" gives bucket 3 a link to 8, bucket 8 links to 3 and 5, and bucket 5 a link to 8. A line
     * with a single id adds nothing.
     */
    private void parseLinks(String s)
    {
        String lines[] = split(s, '\n');
        for(int i = 0; i < lines.length; i++)
        {
            String line;
            if((line = lines[i].trim()).length() == 0 || line.startsWith(StringDecoder.decode("")))
                continue;
            String tokens[] = split(line, ' ');
            int numbers[] = new int[tokens.length];
            for(int j = 0; j < tokens.length; j++)
                try
                {
                    numbers[j] = Integer.parseInt(tokens[j]);
                }
                catch(NumberFormatException numberformatexception)
                {
                    System.out.println(StringDecoder.decode("") + tokens[j]);
                }

            // link each id to its previous and next neighbour on the line
            int k = numbers.length;
            for(int l = 0; l < k; l++)
            {
                int id = numbers[l];
                if(l != 0)
                    buckets[id].addElement(new IntBundle(id, numbers[l - 1], 0, new int[0]));
                if(l != k - 1)
                    buckets[id].addElement(new IntBundle(id, numbers[l + 1], 0, new int[0]));
            }

        }

    }

    /**
     * Runs of separators, and separators at either end, yield no empty parts: "a  b " split on ' '
     * gives {"a","b"}, and an empty string gives an empty array.
     */
    private static String[] split(String s, char c)
    {
        LogVector parts = new LogVector();
        StringBuffer buffer = new StringBuffer();
        for(int i = 0; i < s.length(); i++)
        {
            char ch;
            if((ch = s.charAt(i)) == c)
            {
                if(buffer.length() > 0)
                {
                    parts.addElement(buffer.toString());
                    buffer = new StringBuffer();
                }
            } else
            {
                buffer.append(ch);
            }
        }

        if(buffer.length() > 0)
            parts.addElement(buffer.toString());
        String result[] = new String[parts.size()];
        for(int j = 0; j < parts.size(); j++)
            result[j] = (String)parts.elementAt(j);

        return result;
    }
}
