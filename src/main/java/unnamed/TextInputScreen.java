/*
 * Single-line text field for a keypad game screen: it collects characters either by multi-tap on
 * the numeric keys or directly from a full keyboard, keeps a cursor and a horizontal scroll
 * offset, and paints itself as a tiled frame with text, hint and a blinking caret. handleKey edits
 * text, cursorPos and the multi-tap state, and update runs once per frame to expire the pending
 * character, advance the blink and handle taps. paint draws from that shared state. Each edit
 * calls updateComposedText and refreshDisplay so the mode 2 display and the scroll stay in step
 * with text. A tap inside the field hands editing to a native TextBox instead.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;

import main.GameMidlet;

public final class TextInputScreen implements EventSink {
   /**
    * Position and size in pixels of the field's frame; paint draws one pixel above y, and update
    * hit-tests taps against these values.
    */
   public int x;
   public int y;
   public int width;
   public int height;
   /**
    * True while the field has focus; it picks the frame tiles and the hint font, and enables the
    * caret and the clear icon.
    */
   public boolean invertFlag;
   public boolean submitted = false;
   private static int typeIndex = 2;
   /**
    * Indexed by typeIndex, which stays 2 in this class, so a multi-tap character stays open for 30
    * frames.
    */
   private static final int[] emptyInts = new int[]{10, 20, 30};
   /**
    * Caret height in pixels, set in the constructor to the main font height plus one.
    */
   private static int attackMode = 0;
   /**
    * Twelve multi-tap entries indexed by key code minus 48: digits 0 to 9 at 0..9, then '*' and
    * '#' after they are remapped to 58 and 59. Only mode 0 reads this table; keyTable serves modes
    * 2 and 3.
    */
   private static String[] cycleTable = new String[]{StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")};
   private static String[] keyTable = new String[]{StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")};
   public String hint = StringDecoder.decode("");
   private String text = StringDecoder.decode("");
   private String composedText = StringDecoder.decode("");
   private String displayText = StringDecoder.decode("");
   private int cursorPos = 0;
   private int frameCount = 0;
   private int maxLength = 500;
   private int scrollOffset = 0;
   /**
    * -1984 marks that no key is in progress, so the next digit press starts a new character
    * instead of cycling the previous one.
    */
   private int lastKey = -1984;
   /**
    * Frames left before the current multi-tap character is committed; while above zero the caret
    * is hidden.
    */
   private int pendingKey = 0;
   /**
    * Position within the current key's entry in the table.
    */
   private int cachedIndex = 0;
   /**
    * Frames the caret stays solid after a cursor move before it blinks again.
    */
   private int timer = 10;
   /**
    * 0 multi-tap, 1 digits only, 2 multi-tap with the composed display and a password TextBox, 3
    * multi-tap limited to letters and digits.
    */
   private int mode = 0;
   /**
    * Once set, keys arrive as characters from a full keyboard and are inserted directly; the flag
    * is stored through CellStyle and restored by the constructor.
    */
   public static boolean shiftPending;
   /**
    * 0 lower case, 1 upper case for one character, 2 upper case until changed, 3 the last
    * character of the key's entry.
    */
   private int caseMode = 0;
   /**
    * Key code that steps caseMode through 0..3.
    */
   private static int tierIndex = 11;
   public boolean visible;
   public String state = StringDecoder.decode("");
   public MenuRenderer renderer;
   private static Image cursorImage;
   private boolean ready = true;
   public boolean hasAnimation = true;
   private static Image overlaySheet;

   static {
      String[] names = new String[]{StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")};
      // Both images load once for the class: cursorImage is the clear icon at the right edge, and
      // overlaySheet holds the 29 by 27 frame tiles.
      cursorImage = GameUtils.loadImageSafe(StringDecoder.decode(""));
      overlaySheet = GameUtils.loadImageSafe(StringDecoder.decode(""));
      int[][] table = {};
   }

   /**
    * Opens the platform TextBox with state as its title and with the current text and maxLength,
    * replacing this screen; CommandHandler receives the OK and Cancel commands (types 4 and 3)
    * together with this field and the box.
    */
   public final void showInputBox() {
      TextBox box = new TextBox(this.state, StringDecoder.decode(""), this.maxLength, 0);
      box.addCommand(new Command(Texts.ok, 4, 0));
      box.addCommand(new Command(Texts.cancel, 3, 0));
      box.setCommandListener(new CommandHandler(this, box));

      try {
         // The values are the MIDP TextField constraints 65536 PASSWORD, 2 NUMERIC and 0 ANY; if
         // setting them throws, the exception is printed and the box keeps ANY from its
         // constructor.
         if (this.mode == 2) {
            box.setConstraints(65536);
         } else if (this.mode == 1) {
            box.setConstraints(2);
         } else {
            box.setConstraints(0);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      box.setString(this.text);
      box.setMaxSize(this.maxLength);
      Display.getDisplay(GameMidlet.instance).setCurrent(box);
   }

   public TextInputScreen() {
      super();
      this.text = StringDecoder.decode("");
      attackMode = TextRenderer2.mainFont.getHeight() + 1;
      // The renderer sends event 1000 back to dispatch, which deletes a character; a stored flag
      // of 1 restores full-keyboard mode.
      this.renderer = new MenuRenderer(Texts.input, this, 1000, null);
      if (CellStyle.readInt(StringDecoder.decode("")) == 1) {
         shiftPending = true;
      }

   }

   /**
    * Removes the character before the cursor and steps the cursor back one place; does nothing at
    * position 0 or on empty text.
    */
   public final void deleteChar() {
      if (this.cursorPos > 0 && this.text.length() > 0) {
         this.text = (new StringBuffer()).append(this.text.substring(0, this.cursorPos - 1)).append(this.text.substring(this.cursorPos, this.text.length())).toString();
         --this.cursorPos;
         this.refreshDisplay();
         this.updateComposedText();
      }

   }

   /**
    * Keeps scrollOffset at or below zero. Text shorter than the view while scrolled is pulled back
    * so its end sits 10 pixels from the right. A caret at or left of the frame's edge is scrolled
    * 40 pixels in, and one at or past width minus 22 is placed exactly there. Example: width 200,
    * text before the cursor 250 wide, offset 0: 250 reaches 178, so the offset becomes
    * 200-10-250-12 = -72 and the caret sits at 178.
    */
   private void refreshDisplay() {
      if (this.mode == 2) {
         this.displayText = this.composedText;
      } else {
         this.displayText = this.text;
      }

      if (this.scrollOffset < 0 && TextRenderer2.mainFont.getWidth(this.displayText) + this.scrollOffset < this.width - 6 - 13) {
         this.scrollOffset = this.width - 10 - TextRenderer2.mainFont.getWidth(this.displayText);
      }

      if (this.scrollOffset + TextRenderer2.mainFont.getWidth(this.displayText.substring(0, this.cursorPos)) <= 0) {
         this.scrollOffset = -TextRenderer2.mainFont.getWidth(this.displayText.substring(0, this.cursorPos));
         this.scrollOffset += 40;
      } else if (this.scrollOffset + TextRenderer2.mainFont.getWidth(this.displayText.substring(0, this.cursorPos)) >= this.width - 22) {
         this.scrollOffset = this.width - 10 - TextRenderer2.mainFont.getWidth(this.displayText.substring(0, this.cursorPos)) - 12;
      }

      if (this.scrollOffset > 0) {
         this.scrollOffset = 0;
      }

   }

   private void appendChar(int key) {
      // Key 432 is entered as 'w' (119).
      if (key == 432) {
         key = 119;
      }

      // modes 2 and 3 accept only letters and digits
      if ((this.mode == 2 || this.mode == 3) && (key < 48 || key > 57) && (key < 65 || key > 90) && (key < 97 || key > 122)) {
         return;
      }

      // Inserts at the cursor and keeps any tail after it; at maxLength the key is dropped.
      if (this.text.length() < this.maxLength) {
         String updated = (new StringBuffer()).append(this.text.substring(0, this.cursorPos)).append((char)key).toString();
         if (this.cursorPos < this.text.length()) {
            updated = (new StringBuffer()).append(updated).append(this.text.substring(this.cursorPos, this.text.length())).toString();
         }

         this.text = updated;
         ++this.cursorPos;
         this.updateComposedText();
         this.refreshDisplay();
      }

   }

   /**
    * Returns false after a full-keyboard character, a case change, a cursor move or key 19; every
    * other path, multi-tap digits and deletes included, returns true. The codes 8, -8 and 204
    * delete before anything else is checked.
    */
   public final boolean handleKey(int key) {
      if (key == 8 || key == -8 || key == 204) {
         this.deleteChar();
         return true;
      }

      // Any letter code switches to full-keyboard mode for good and stores the flag.
      if (key >= 65 && key <= 122 && !shiftPending) {
         shiftPending = true;
         CellStyle.writeInt(StringDecoder.decode(""), 1);
      }

      if (shiftPending) {
         // A second '-' while lastKey is still '-' turns the character before the cursor into '_';
         // lastKey is then reset so a third '-' is inserted again.
         if (key == 45) {
            if (key == this.lastKey && this.pendingKey < emptyInts[typeIndex]) {
               this.text = (new StringBuffer()).append(this.text.substring(0, this.cursorPos - 1)).append('_').toString();
               this.displayText = this.text;
               this.updateComposedText();
               this.refreshDisplay();
               this.lastKey = -1984;
               return false;
            }

            this.lastKey = 45;
         }

         // Printable codes are inserted directly; control codes below 32 fall through to the
         // keypad handling.
         if (key >= 32) {
            this.appendChar(key);
            return false;
         }
      }

      // The case key never inserts. A pendingKey of 1 lets the next update clear lastKey while a
      // one-shot upper case is kept. Example: caseMode goes 0, 1, 2, 3, then back to 0.
      if (key == tierIndex) {
         ++this.caseMode;
         if (this.caseMode > 3) {
            this.caseMode = 0;
         }

         this.pendingKey = 1;
         this.lastKey = key;
         return false;
      } else {
         // '*' and '#' are remapped to 58 and 59 so they index entries 10 and 11 of the tables.
         if (key == 42) {
            key = 58;
         }

         if (key == 35) {
            key = 59;
         }

         if (key >= 48 && key <= 59) {
            if (this.mode != 0 && this.mode != 2 && this.mode != 3) {
               if (this.mode == 1) {
                  this.appendChar(key);
                  this.pendingKey = 1;
               }
            } else {
               String[] table;
               if (this.mode != 2 && this.mode != 3) {
                  table = cycleTable;
               } else {
                  table = keyTable;
               }

               if (table[key - 48].length() == 0) {
                  // the key's letters are hidden texts and read empty: it types its own character, as in mode 1
                  this.appendChar(key);
                  this.pendingKey = 1;
                  return true;
               }

               if (key == this.lastKey) {
                  // same key again: cycle to the next character on that key
                  this.cachedIndex = (this.cachedIndex + 1) % table[key - 48].length();
                  // Cycling replaces the character before the cursor without moving the cursor and
                  // restarts the 30-frame window; with a three-letter entry the index runs 0, 1,
                  // 2, 0.
                  char c = table[key - 48].charAt(this.cachedIndex);
                  char shown;
                  if (this.caseMode == 0) {
                     shown = Character.toLowerCase(c);
                  } else if (this.caseMode == 1) {
                     shown = Character.toUpperCase(c);
                  } else if (this.caseMode == 2) {
                     shown = Character.toUpperCase(c);
                  } else {
                     shown = table[key - 48].charAt(table[key - 48].length() - 1);
                  }

                  String updated = (new StringBuffer()).append(this.text.substring(0, this.cursorPos - 1)).append(shown).toString();
                  if (this.cursorPos < this.text.length()) {
                     updated = (new StringBuffer()).append(updated).append(this.text.substring(this.cursorPos, this.text.length())).toString();
                  }

                  this.text = updated;
                  this.pendingKey = emptyInts[typeIndex];
                  this.updateComposedText();
               } else if (this.text.length() < this.maxLength) {
                  // A one-shot upper case set for the previous character ends when a different key
                  // starts a new one.
                  if (this.caseMode == 1 && this.lastKey != -1984) {
                     this.caseMode = 0;
                  }

                  // A new character starts from the first letter of the key's entry and opens a
                  // 30-frame window for repeats.
                  this.cachedIndex = 0;
                  char c = table[key - 48].charAt(this.cachedIndex);
                  char shown;
                  if (this.caseMode == 0) {
                     shown = Character.toLowerCase(c);
                  } else if (this.caseMode == 1) {
                     shown = Character.toUpperCase(c);
                  } else if (this.caseMode == 2) {
                     shown = Character.toUpperCase(c);
                  } else {
                     shown = table[key - 48].charAt(table[key - 48].length() - 1);
                  }

                  String updated = (new StringBuffer()).append(this.text.substring(0, this.cursorPos)).append(shown).toString();
                  if (this.cursorPos < this.text.length()) {
                     updated = (new StringBuffer()).append(updated).append(this.text.substring(this.cursorPos, this.text.length())).toString();
                  }

                  this.text = updated;
                  this.pendingKey = emptyInts[typeIndex];
                  ++this.cursorPos;
                  this.updateComposedText();
                  this.refreshDisplay();
               }

               this.lastKey = key;
            }
         } else {
            // Any non-digit ends the pending multi-tap character.
            this.cachedIndex = 0;
            this.lastKey = -1984;
            // 14 and 15 move the cursor left and right and keep the caret solid for 10 frames; 19
            // deletes.
            if (key == 14) {
               if (this.cursorPos > 0) {
                  --this.cursorPos;
                  this.refreshDisplay();
                  this.timer = 10;
                  return false;
               }
            } else if (key == 15) {
               if (this.cursorPos < this.text.length()) {
                  ++this.cursorPos;
                  this.refreshDisplay();
                  this.timer = 10;
                  return false;
               }
            } else {
               if (key == 19) {
                  this.deleteChar();
                  return false;
               }

               // Other keys are only remembered as lastKey.
               this.lastKey = key;
            }
         }

         return true;
      }
   }

   public final void paint(Canvas2 g) {
      if (this.ready) {
         g.setClip(0, 0, main.GameRegistry.screenWidth, main.GameRegistry.screenHeight);
      }

      boolean focused = this.invertFlag;
      if (this.mode == 2) {
         this.displayText = this.composedText;
      } else {
         this.displayText = this.text;
      }

      int left = this.x;
      int top = this.y - 1;
      int width = this.width;
      int height = this.height;
      int textX = 6 + this.scrollOffset + this.x;
      int textY = this.y + (this.height - TextRenderer2.mainFont.getHeight()) / 2;
      String hintText = this.state;
      String shownText = this.displayText;
      g.setColor(0);
      // The frame is tiled from overlaySheet with a left cap, a right cap and middle tiles from
      // left+29, plus one tile ending at the right cap, so widths that aren't a multiple of 29 are
      // covered by overlap. Focused tiles come from rows 81, 108 and 135, unfocused from 0, 27 and
      // 54. Example width 145: middle tiles at 29, 58 and 87, plus the extra one at 87.
      if (focused) {
         g.drawRegion(overlaySheet, 0, 81, 29, 27, 0, left, top, 0);
         g.drawRegion(overlaySheet, 0, 135, 29, 27, 0, left + width - 29, top, 0);
         g.drawRegion(overlaySheet, 0, 108, 29, 27, 0, left + width - 58, top, 0);

         for(int i = 0; i < (width - 58) / 29; ++i) {
            g.drawRegion(overlaySheet, 0, 108, 29, 27, 0, left + 29 + i * 29, top, 0);
         }
      } else {
         g.drawRegion(overlaySheet, 0, 0, 29, 27, 0, left, top, 0);
         g.drawRegion(overlaySheet, 0, 54, 29, 27, 0, left + width - 29, top, 0);
         g.drawRegion(overlaySheet, 0, 27, 29, 27, 0, left + width - 58, top, 0);

         for(int i = 0; i < (width - 58) / 29; ++i) {
            g.drawRegion(overlaySheet, 0, 27, 29, 27, 0, left + 29 + i * 29, top, 0);
         }
      }

      // Text and hint are clipped to the frame interior; the hint is drawn 2 pixels lower in a
      // font chosen by focus.
      g.setClip(left + 3, top + 1, width - 4, height);
      if (shownText != null && !shownText.equals(StringDecoder.decode(""))) {
         TextRenderer2.mainFont.drawString(g, shownText, textX, textY, 0);
      } else if (hintText != null) {
         if (focused) {
            TextRenderer2.focusedFont.drawString(g, hintText, textX, textY + 2, 0);
         } else {
            TextRenderer2.hintFont.drawString(g, hintText, textX, textY + 2, 0);
         }
      }

      g.setColor(0);
      if (this.invertFlag && this.hasAnimation) {
         // blinking caret
         if (this.pendingKey == 0 && (this.timer > 0 || this.frameCount / 5 % 2 == 0)) {
            // The caret shows only when no character is pending; after the 10-frame solid period
            // it is on for 5 frames and off for 5, following frameCount. Its x is the width of the
            // text before the cursor plus the same offset as the text.
            g.setColor(7999781);
            g.fillRect(7 + this.scrollOffset + this.x + TextRenderer2.mainFont.getWidth(this.displayText.substring(0, this.cursorPos)) - 1, this.y + (this.height - attackMode) / 2 + 1, 1, attackMode);
         }

         // The clip is reset so the clear icon can be drawn outside the interior; it appears only
         // on touch screens when there is text.
         main.GameRegistry.resetClip(g);
         if (this.text != null && this.text.length() > 0 && main.GameRegistry.touchScreen && focused) {
            g.drawImage(cursorImage, this.x + this.width - 13, this.y + this.height / 2 + 1, Anchor.CENTER);
         }
      }

   }

   /**
    * Only in mode 2, composedText is rebuilt by appending the same decoded piece once for each
    * character of text, so that display follows the text's length rather than its content; other
    * modes leave it untouched.
    */
   private void updateComposedText() {
      if (this.mode == 2) {
         this.composedText = StringDecoder.decode("");

         for(int i = 0; i < this.text.length(); ++i) {
            this.composedText = (new StringBuffer()).append(this.composedText).append(StringDecoder.decode("")).toString();
         }

         // keep the character being typed visible until the key times out
         if (this.pendingKey > 0 && this.cursorPos > 0) {
            this.composedText = (new StringBuffer()).append(this.composedText.substring(0, this.cursorPos - 1)).append(this.text.charAt(this.cursorPos - 1)).append(this.composedText.substring(this.cursorPos, this.composedText.length())).toString();
         }
      }

   }

   /**
    * Called each frame. When pendingKey reaches zero the character is committed: the cycle index
    * and lastKey reset, and a one-shot upper case ends unless the last key was the case key.
    */
   public final void update() {
      this.hasAnimation = true;
      ++this.frameCount;
      if (this.pendingKey > 0) {
         --this.pendingKey;
         if (this.pendingKey == 0) {
            this.cachedIndex = 0;
            if (this.caseMode == 1 && this.lastKey != tierIndex) {
               this.caseMode = 0;
            }

            this.lastKey = -1984;
            this.updateComposedText();
         }
      }

      if (this.timer > 0) {
         --this.timer;
      }

      // The clear area, from 20 pixels left of the right edge and 40 wide, is checked first
      // because it overlaps the field; it empties the text and focuses. Any other tap in the field
      // opens the native box, and a tap outside removes focus.
      if (main.GameRegistry.pointerPressed) {
         if (main.GameRegistry.isPointInRect(this.x + this.width - 20, this.y, 40, this.height)) {
            this.text = StringDecoder.decode("");
            this.cursorPos = 0;
            this.refreshDisplay();
            this.updateComposedText();
            this.invertFlag = true;
            return;
         }

         if (main.GameRegistry.isPointInRect(this.x, this.y, this.width, this.height)) {
            this.showInputBox();
            return;
         }

         this.invertFlag = false;
      }

   }

   public final String getText() {
      return this.text;
   }

   /**
    * Ignores null. Drops any pending multi-tap state and puts the cursor after the last character.
    */
   public final void setText(String value) {
      if (value != null) {
         this.lastKey = -1984;
         this.pendingKey = 0;
         this.cachedIndex = 0;
         this.text = value;
         this.displayText = value;
         this.updateComposedText();
         this.cursorPos = value.length();
         this.refreshDisplay();
      }

   }

   /**
    * setMode resets this to 500, so call setFrame after setMode.
    */
   public final void setFrame(int length) {
      this.maxLength = length;
   }

   public final void setMode(int inputMode) {
      this.mode = inputMode;
      this.maxLength = 500;
   }

   /**
    * Event 1000 comes from the renderer built in the constructor and deletes the character before
    * the cursor; other ids are ignored.
    */
   public final void dispatch(int id, Object data) {
      switch(id) {
      case 1000:
         this.deleteChar();
         break;
      default:
      }

   }
}
