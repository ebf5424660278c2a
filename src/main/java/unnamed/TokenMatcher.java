/*
 * Looks up entries in MessageLog.messages and MessageLog.keywords and scans the pending game
 * state's cells. recentScore and recentValue stop at the first message whose ticks lie within 60
 * of MessageLog.cutoff, findItemByTokens matches a message's joined drawer tokens against a
 * keyword, and matchKeyword maps text to a keyword index or a style-based code. Every method only
 * reads static state held by other classes.
 */
package unnamed;

public final class TokenMatcher {
   public static int missing = -1;

   public static int recentScore(byte flag) {
      for(int i = 0; i < MessageLog.messages.size(); ++i) {
         Message message;
         short code = (message = (Message)MessageLog.messages.elementAt(i)).code;
         // A message counts as recent when ticks exceeds cutoff - 60; with cutoff 100, ticks 41
         // qualifies and 40 does not. The first match in vector order wins, and the result depends
         // only on cutoff.
         if (message.ticks > MessageLog.cutoff - 60) {
            return MessageLog.cutoff - 15;
         }
      }

      // Also returned when the vector is empty.
      return 0;
   }

   public static int recentValue(byte flag) {
      for(int i = 0; i < MessageLog.messages.size(); ++i) {
         Message message;
         short code = (message = (Message)MessageLog.messages.elementAt(i)).code;
         if (message.ticks > MessageLog.cutoff - 60) {
            // Same recency test as recentScore, but returns the matching message's own value.
            return message.value;
         }
      }

      return 0;
   }

   public static Message findItemByTokens(int index) {
      for(int i = 0; i < MessageLog.messages.size(); ++i) {
         Message message;
         DrawUtil drawer = (message = (Message)MessageLog.messages.elementAt(i)).drawer;
         // Each token is followed by a space and the result is trimmed, so tokens {"a","b"} give
         // "a b" for exact comparison with keywords[index].
         StringBuffer buffer = new StringBuffer();

         for(int j = 0; j < drawer.tokens.length; ++j) {
            buffer.append(drawer.tokens[j]);
            buffer.append(" ");
         }

         if (buffer.toString().trim().equals(MessageLog.keywords[index])) {
            return message;
         }
      }

      // No message's tokens matched the keyword.
      return null;
   }

   public static int matchKeyword(String text) {
      // Exact equality with the first GROUP_C or GROUP_D pattern is checked first and returns
      // styleFlags plus 21 or 24; flags 3 gives 24 or 27.
      int flags = GameState.getPending().styleFlags;
      if (text.equals(ContainsAnyMatcher.GROUP_C.patterns[0])) {
         return flags + 21;
      } else if (text.equals(ContainsAnyMatcher.GROUP_D.patterns[0])) {
         return flags + 24;
      } else {
         if (ContainsAnyMatcher.GROUP_E.containsAnyPattern(text)) {
            ContainsAnyMatcher group = ContainsAnyMatcher.GROUP_E;
            // Each non-empty GROUP_E pattern is replaced in turn, so later patterns see the output
            // of earlier ones.
            String replacement = TextUtil.resolve("");
            String result = text;

            // replace every occurrence of each non-empty pattern of the group
            for(int i = 0; i < group.patterns.length; ++i) {
               if (group.patterns[i] != null && group.patterns[i].length() > 0) {
                  String pattern = group.patterns[i];
                  String replaced;
                  if (result != null && replacement != null) {
                     StringBuffer buffer = new StringBuffer();
                     int start = 0;
                     int found;
                     // The search resumes after each match, so inserted text is not rescanned;
                     // replacing "ab" with "" in "xabab" finds 1, then 3, giving "x".
                     while((found = result.indexOf(pattern, start)) != -1) {
                        buffer.append(result.substring(start, found));
                        buffer.append(replacement);
                        start = found + pattern.length();
                     }

                     buffer.append(result.substring(start));
                     replaced = buffer.toString();
                  } else {
                     replaced = result;
                  }

                  result = replaced;
               }
            }

            // If the rewritten text equals GROUP_F's first pattern, the method returns -1 without
            // trying the original text.
            for(int i = 0; i < MessageLog.keywords.length; ++i) {
               if (MessageLog.keywords[i].equals(result)) {
                  return i;
               }
            }

            if (result.equals(ContainsAnyMatcher.GROUP_F.patterns[0])) {
               return -1;
            }
         }

         // Falls back to the unmodified text; the first equal keyword's index wins.
         for(int i = 0; i < MessageLog.keywords.length; ++i) {
            if (text.equals(MessageLog.keywords[i])) {
               return i;
            }
         }

         return -1;
      }
   }

   public static int addOffset(int value) {
      return value + 21;
   }

   public static int scaleBySeven(int value) {
      return value * 7;
   }

   public static boolean hasPendingCode194() {
      // Null slots are skipped; returns true on the first cell whose template handle is 194.
      RenderState[] cells = GameState.getPending().cellArray;

      for(int i = 0; i < cells.length; ++i) {
         if (cells[i] != null && cells[i].template.handle == 194) {
            return true;
         }
      }

      return false;
   }

   public static boolean hasPendingCode193() {
      RenderState[] cells = GameState.getPending().cellArray;

      for(int i = 0; i < cells.length; ++i) {
         if (cells[i] != null && cells[i].template.handle == 193) {
            return true;
         }
      }

      return false;
   }
}
