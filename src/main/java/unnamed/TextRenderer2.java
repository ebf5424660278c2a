/*
 * Draws and measures text either from a bitmap glyph atlas or, as a fallback, with the platform's
 * MIDP Font, and holds a set of shared static renderer instances that screens pick by field name.
 * Each instance loads an atlas image and a binary table of glyph rectangles when it is built; if
 * the table never loads or the image equals GameUtils.placeholderImage, every measuring and
 * drawing call routes to the device font instead. Characters map to glyphs by their index in the
 * charset string, and unknown characters fall back to glyph 0. Line wrapping relies on
 * stringWidth, so both paths wrap consistently.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameRegistry;

/**
 * Instances are only created here through the private constructor; the static fields act as the
 * whole set of available fonts.
 */
public final class TextRenderer2 {

	/**
	 * Extra pixels added after every glyph, including the last one; negative values pull glyphs
	 * together.
	 */
	private int letterSpacing;
	private int height;
	private Image image;
	private String charset;
	/**
	 * One row per glyph as {atlasX, atlasY, width, height}; the row index matches the character's
	 * position in charset.
	 */
	private int[][] glyphs;
   
	/**
	 * Passed as the charset to most presets, so they share one character-to-glyph ordering.
	 */
	private static String EMPTY = StringDecoder.decode("");
	
	public static TextRenderer2 fontPreset1 = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	public static TextRenderer2 type = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	public static TextRenderer2 fontPreset2 = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	public static TextRenderer2 fontPreset3 = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	public static TextRenderer2 fontPreset4 = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	public static TextRenderer2 fontPreset5 = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	public static TextRenderer2 fontPreset6 = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	public static TextRenderer2 fontPreset7 = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	public static TextRenderer2 fontPreset8 = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	public static TextRenderer2 fontPreset9 = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	public static TextRenderer2 fontPreset36 = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	public static TextRenderer2 fontPreset10 = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	public static TextRenderer2 fontPreset11 = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	public static TextRenderer2 fontPreset12 = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	public static TextRenderer2 fontPreset13 = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	public static TextRenderer2 fontPreset14 = new TextRenderer2(EMPTY,StringDecoder.decode(""),StringDecoder.decode(""),0);
	public static TextRenderer2 fontPreset15 = new TextRenderer2(EMPTY,StringDecoder.decode(""),StringDecoder.decode(""),0);
	public static TextRenderer2 fontPreset16 = new TextRenderer2(EMPTY,StringDecoder.decode(""),StringDecoder.decode(""),0);
	public static TextRenderer2 fontPreset17 = new TextRenderer2(EMPTY,StringDecoder.decode(""),StringDecoder.decode(""),0);
	/**
	 * A spacing of -1 makes each glyph advance one pixel less than its width, so neighbours
	 * overlap by one column.
	 */
	public static TextRenderer2 fontPreset18 = new TextRenderer2(EMPTY,StringDecoder.decode(""),StringDecoder.decode(""),-1);
	
	/**
	 * These private instances are reachable from outside only through the public aliases declared
	 * further down.
	 */
	private static TextRenderer2 fontPreset19 = new TextRenderer2(StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode(""),0);
	private static TextRenderer2 fontPreset20 = new TextRenderer2(StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode(""),0);
	private static TextRenderer2 fontPreset21 = new TextRenderer2(StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode(""),0);
	public static TextRenderer2 fontPreset22 = new TextRenderer2(StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode(""),0);
	private static TextRenderer2 fontPreset23 = new TextRenderer2(StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode(""),0);

	/**
	 * Static initializers run in textual order, so each alias must stay below the field it copies;
	 * moved above, it would capture null.
	 */
	public static TextRenderer2 fontPreset24 = fontPreset20;
	public static TextRenderer2 fontPreset25 = fontPreset2;
	public static TextRenderer2 fontPreset26 = fontPreset19;
	public static TextRenderer2 fontPreset37 = fontPreset21;
	public static TextRenderer2 fontPreset27 = fontPreset23;
	
	public static TextRenderer2 fontPreset28 = fontPreset14;
	
	public static TextRenderer2 fontPreset29 = fontPreset12;
	public static TextRenderer2 fontPreset30 = fontPreset16;
	public static TextRenderer2 fontPreset31 = fontPreset13;
	public static TextRenderer2 fontPreset38 = fontPreset12;
	
	public static TextRenderer2 fontPreset32 = fontPreset6;
	public static TextRenderer2 fontPreset33 = fontPreset17;
	
	public static TextRenderer2 fontPreset34 = fontPreset7;
	public static TextRenderer2 fontPreset35 = fontPreset10;
	
	// The fonts the screens ask for by name (which preset each one was cannot be told: the paths are hidden).
	public static TextRenderer2 font = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	public static TextRenderer2 subtitleFont = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	public static TextRenderer2 labelFont = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	public static TextRenderer2 mainFont = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	public static TextRenderer2 focusedFont = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	public static TextRenderer2 hintFont = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	public static TextRenderer2 plainText = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	/**
	 * withDeviceFont runs after the constructor and returns the same object, so the chosen face,
	 * style and size replace the field defaults before any device font is built.
	 */
	public static TextRenderer2 boldText = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0).withDeviceFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
	public static TextRenderer2 stringConfig = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	/**
	 * Both names point at the same object as stringConfig, so a change through one is seen through
	 * all three.
	 */
	public static TextRenderer2 renderer = stringConfig;
	public static TextRenderer2 instance = stringConfig;
	public static TextRenderer2 textSettings = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	public static TextRenderer2 settings = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	public static TextRenderer2 lineWrapper = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	public static TextRenderer2 normalRenderer = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	public static TextRenderer2 selectedRenderer = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	public static TextRenderer2 textRenderer = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	public static TextRenderer2 textPainter = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	/**
	 * The color only matters on the device-font path, or when this instance is passed as the
	 * shadow font to drawStringShadowed.
	 */
	public static TextRenderer2 textAlign = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0).withDeviceColor(0x000000);
	public static TextRenderer2 clockTicker = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	public static TextRenderer2 active = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0).withDeviceColor(0x000000);
	public static TextRenderer2 fontDefault = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	public static TextRenderer2 fontSmall = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	public static TextRenderer2 fontMedium = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0).withDeviceFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	public static TextRenderer2 fontLarge = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0).withDeviceFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
	public static TextRenderer2 fontBold = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0).withDeviceFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
	public static TextRenderer2 fontItalic = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0).withDeviceFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_SMALL);
	public static TextRenderer2 fontMono = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0).withDeviceFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	public static TextRenderer2 fontTitle = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0).withDeviceFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	public static TextRenderer2 fontPlain = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	public static TextRenderer2 fontHighlight = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0).withDeviceColor(0xFFFF00);
	public static TextRenderer2 debugFont = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	public static TextRenderer2 objectLabelFont = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	public static TextRenderer2 objectLabelShadowFont = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0).withDeviceColor(0x000000);
	public static TextRenderer2 defaultPainter = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	public static TextRenderer2 leftPainter = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	public static TextRenderer2 centerPainter = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	public static TextRenderer2 rightPainter = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	public static TextRenderer2 secondaryPainter = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	public static TextRenderer2 hintPainter = new TextRenderer2(EMPTY, StringDecoder.decode(""), StringDecoder.decode(""), 0);
	
	
	private String imagePath;
	
	/**
	 * These defaults are applied before the constructor body runs; withDeviceFont and
	 * withDeviceColor overwrite them afterwards.
	 */
	private int deviceFace = Font.FACE_SYSTEM;
	private int deviceStyle = Font.STYLE_PLAIN;
	private int deviceSize = Font.SIZE_SMALL;
	private Font deviceFont;
	/**
	 * White by default; used for device-font text and as the shadow color when this renderer is
	 * passed as another renderer's shadow.
	 */
	private int deviceColor = 0xFFFFFF;
	
	private TextRenderer2 withDeviceFont(int face, int style, int size) {
		deviceFace = face;
		deviceStyle = style;
		deviceSize = size;
		return this;
	}
	
	private boolean usesDeviceFont() {
		// Either no glyph table was read, or the atlas image is the shared placeholder; in both
		// cases the bitmap path cannot draw, so the device font is used.
		return glyphs == null || image == GameUtils.placeholderImage;
	}
	
	private Font deviceFont() {
		// The Font is built once, on first use, from the face, style and size set at that moment;
		// later withDeviceFont calls don't change an already cached font.
		if (deviceFont == null) {
			deviceFont = Font.getFont(deviceFace, deviceStyle, deviceSize);
		}
		return deviceFont;
	}
	
	private TextRenderer2 withDeviceColor(int color) {
		deviceColor = color;
		return this;
	}
	
	private void drawDeviceString(Canvas2 g, String j, int x, int y, int mode, int color) {
		// Only the color is put back afterwards, so the caller's color survives; the font stays
		// set on g.
		int previousColor = g.getColor();
		g.setFont(deviceFont());
		g.setColor(color);
		// Mode 0 anchors at the left edge, 1 at the right edge, and any other value centers on x,
		// matching the bitmap path's alignment.
		g.drawString(j, x, y, Graphics.TOP | (mode == 0 ? Graphics.LEFT : mode == 1 ? Graphics.RIGHT : Graphics.HCENTER));
		g.setColor(previousColor);
	}
	
	/**
	 * charset orders the glyphs, path names the atlas image, trl names the glyph table resource
	 * and letterSpacing is the extra advance per character.
	 */
	private TextRenderer2(String charset, String path, String trl, int letterSpacing) {
		try {
			this.charset = charset;
			
			this.letterSpacing = letterSpacing;
			
			imagePath = path;
			
			image = GameUtils.loadImageSafe(imagePath);
			
			DataInputStream d = null;
			
			try {
				// Table layout: a short count, then four shorts per glyph in the same order as the
				// rows of glyphs.
				d = new DataInputStream(ResourceUtils.openResource(trl));
				
				glyphs = new int[d.readShort()][];
				
				for (int i = 0; i < glyphs.length; i++) {
					glyphs[i] = new int[4];
					glyphs[i][0] = d.readShort();
					glyphs[i][1] = d.readShort();
					glyphs[i][2] = d.readShort();
					glyphs[i][3] = d.readShort();
					
					
					// Each iteration overwrites height, so the renderer's line height ends up as
					// the last glyph's height.
					height = glyphs[i][3];
				}
				d.close();
			} catch (Exception e) {
				try {
					d.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// Logs the resource path after a decoded prefix so a failed font can be identified.
			System.out.println(StringDecoder.decode("") + path);
		}
	}

	public final int getHeight() {
		if (usesDeviceFont()) {
			return deviceFont().getHeight();
		}
		// The bitmap line height taken from the last glyph row when the table was read.
		return height;
	}

	public final int stringWidth(String j) {
		if (usesDeviceFont()) {
			return deviceFont().stringWidth(j);
		}
		int i = 0;
		for (int h = 0; h < j.length(); h++) {
			int resident;
			// Characters missing from charset are measured as glyph 0, the same substitution
			// drawString makes, so widths and drawing stay in step.
			if ((resident = charset.indexOf(j.charAt(h))) == -1) {
				resident = 0;
			}
			
			// Width plus spacing per character, e.g. glyph widths 5, 6 and 4 with spacing 1 give 6
			// + 7 + 5 = 18.
			i += glyphs[resident][2] + letterSpacing;
		} 
		return i;
	}
	
	public final void drawString(Canvas2 g, String j, int x, int y, int mode) {
		if (usesDeviceFont()) {
			drawDeviceString(g, j, x, y, mode, deviceColor);
			return;
		}
		int len = j.length();
		int xx;
		
		// Sets the pen's starting x: for example a 30-pixel string at x = 100 starts at 100 in
		// mode 0, at 70 in mode 1, and at 100 - 15 = 85 in any other mode.
		if (mode == 0) {
			xx = x;
		} else if (mode == 1) {
			xx = x - stringWidth(j);
		} else {
			xx = x - (stringWidth(j) >> 1);
		}
		
		for (int h = 0; h < len; h++) {
			int resident;
			
			if ((resident = charset.indexOf(j.charAt(h))) == -1) {
				resident = 0;
			}
			
			if (resident >= 0) {
				// Anchor 20 is Graphics.TOP | Graphics.LEFT with no transform, so each glyph's
				// top-left corner sits at (xx, y).
				g.drawRegion(image, glyphs[resident][0], glyphs[resident][1], glyphs[resident][2], glyphs[resident][3], 0, xx, y, 20);
			}

			// Advances by the same amount stringWidth adds, so the aligned start computed above
			// lines up with the drawn width.
			xx += glyphs[resident][2] + letterSpacing;
		}
	}

	public final void drawStringShadowed(Canvas2 g, String j, int x, int y, int mode, TextRenderer2 font) {
		if (usesDeviceFont()) {
			// When GameRegistry.enabledFlagA is set, shadows are skipped and only the main text is
			// drawn.
			if (!GameRegistry.enabledFlagA) {
				// The shadow takes the other renderer's deviceColor, while the main text uses this
				// renderer's own color.
				drawDeviceString(g, j, x + 1, y, mode, font.deviceColor);
				drawDeviceString(g, j, x, y + 1, mode, font.deviceColor);
			}
			drawDeviceString(g, j, x, y, mode, deviceColor);
			return;
		}
		int len = j.length();
		int xx;
		
		if (mode == 0) {
			xx = x;
		} else if (mode == 1) {
			xx = x - stringWidth(j);
		} else {
			xx = x - (stringWidth(j) >> 1);
		}
		
		for (int h = 0; h < len; h++) {
			
			int resident;
			
			if ((resident = charset.indexOf(j.charAt(h))) == -1) {
				resident = 0;
			}
			
			if (resident >= 0) {
				if (!GameRegistry.enabledFlagA) {
					// The shadow copies are cut from the other renderer's atlas using this
					// renderer's glyph rectangles, so both atlases need the same glyph layout;
					// they are offset one pixel right and one pixel down.
					g.drawRegion(font.image, glyphs[resident][0], glyphs[resident][1], glyphs[resident][2], glyphs[resident][3], 0, xx + 1, y, 20);
					g.drawRegion(font.image, glyphs[resident][0], glyphs[resident][1], glyphs[resident][2], glyphs[resident][3], 0, xx, y + 1, 20);
				}

				// The main glyph is drawn last so it covers the shadow copies.
				g.drawRegion(image, glyphs[resident][0], glyphs[resident][1], glyphs[resident][2], glyphs[resident][3], 0, xx, y, 20);
			}

			xx += glyphs[resident][2] + letterSpacing;
		}
	}
	
	
	/**
	 * Returns the lines in order; an empty input gives an empty array.
	 */
	public final String[] wrapText(String text, int maxWidth) {
		LogVector tryVector = new LogVector(StringDecoder.decode(""));
		String s = StringDecoder.decode("");
		for (int i = 0; i < text.length(); i++) {
			// A newline or character code 8 ends the current line even when it is short, and a run
			// of them yields empty lines.
			if (text.charAt(i) != '\n' && (text.charAt(i)) != 8) {
				s += text.charAt(i);
				// Overflow is checked after each character is added, so the character that crossed
				// maxWidth is the one that must move to the next line.
				if (stringWidth(s) > maxWidth) {
					int g = -1;
					// Looks for the last space in the buffer to break at a word boundary.
					for (int h = s.length() - 1; h >= 0; h--) {
						if (s.charAt(h) == ' ') {
							g = h;
							break;
						}
					}
					// With no space, the cut is placed before the overflowing character; i-- makes
					// up for there being no space to skip, so that character starts the next line.
					if (g < 0) {
						g = s.length() - 1;
						// If the buffer holds a single too-wide character, g is 0, an empty line
						// is added and that character is not carried to the next line.
						if (g > 0) {
							i--;
						}
					}
					//Re-add word to repeat
					String out = s.substring(0, g);
					tryVector.addElement(out);
					// Rewinds i by the characters after the cut, plus one: a 5-character buffer
					// with its space at position 2 breaking at i = 4 goes back to 2, so the loop
					// resumes at 3, just after the space.
					i -= s.length() - out.length();
					i++;
					s = StringDecoder.decode("");
				}

				// Reached only on the last character; the remaining text is kept unless it trims
				// to the compared constant, so a trailing run of spaces adds no line.
				if (i == text.length() - 1 && !s.trim().equals(StringDecoder.decode(""))) {
					tryVector.addElement(s);
				}
			} else {
				// The current buffer is pushed even if nothing was added since the last break.
				tryVector.addElement(s);
				s = StringDecoder.decode("");
			}
		}
		
		Vector vector = tryVector;
		
		String[] list = new String[vector.size()];
		
		for (int i = 0; i < vector.size(); i++) {
			// Each element's toString is taken, so the array holds the line texts in the order
			// they were added.
			list[i] = vector.elementAt(i).toString();
		}
		
		return list;
	}

	
	/**
	 * Shortcut for drawString with mode 2, which centers the text on x.
	 */
	public final void drawStringCentered(Canvas2 g, String j, int x, int y) {
		drawString(g, j, x, y, 2);
	}
	
	/**
	 * Same as drawStringShadowed; font supplies the shadow atlas or the shadow color.
	 */
	public final void drawStringWithShadow(Canvas2 g, String j, int x, int y, int mode, TextRenderer2 font) {
		drawStringShadowed(g, j, x, y, mode, font);
	}

	public final void drawText(Canvas2 g, String j, int x, int y, int mode) {
		drawString(g, j, x, y, mode);
	}

	/**
	 * This overload draws with a shadow, while the five-argument drawText draws plain text.
	 */
	public final void drawText(Canvas2 g, String j, int x, int y, int mode, TextRenderer2 font) {
		drawStringShadowed(g, j, x, y, mode, font);
	}

	public final void draw(Canvas2 g, String j, int x, int y, int mode) {
		drawString(g, j, x, y, mode);
	}

	public final int getWidth(String j) {
		return stringWidth(j);
	}

	public final int measureText(String j) {
		return stringWidth(j);
	}

	/**
	 * Same as getHeight, so it follows the device font when the bitmap path is unavailable.
	 */
	public final int lineHeight() {
		return getHeight();
	}

	/**
	 * Wraps with this renderer's widths; passing a different maxWidth or renderer changes where
	 * lines break.
	 */
	public final String[] wrap(String text, int maxWidth) {
		return wrapText(text, maxWidth);
	}
}
