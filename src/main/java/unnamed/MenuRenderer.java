/*
 * Represents one menu entry that is either an icon with a centred label or a title on a stretched
 * three-piece bar. `isFinished` hit-tests the pointer against the rectangle at (`posX`, `options`)
 * sized `width` by `height`. It also sets `finished`, which `paint` then reads to choose the
 * pressed artwork and bold text. `update` acts on the entry: it sends a positive `frame` code to
 * the `EventSink`, or else to the `GameScreen5` singleton, and then calls the `ValueSupplier` if
 * one is set.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class MenuRenderer {
    public boolean enabledFlagA = false;

    public String title;
    public String[] labels;

    // Three-part background pieces (left, middle, right) for the normal and the focused state.
    private static Image titleLeft = GameUtils.loadImageSafe(StringDecoder.decode(""));
    private static Image titleMiddle = GameUtils.loadImageSafe(StringDecoder.decode(""));
    private static Image titleRight = GameUtils.loadImageSafe(StringDecoder.decode(""));
    /**
     * When this is non-null, `paint` uses the icon layout instead of the bar. `update` also counts
     * the entry as having content even if the title is blank.
     */
    public Image iconNormal;
    /**
     * This is drawn over the icon while pressed; when it is null, `RotatingSprite.imageBody` is
     * drawn instead.
     */
    public Image iconFocused;

    /**
     * These are the pressed-state counterparts of the title pieces, drawn by `paint` whenever
     * `finished` is true.
     */
    private static Image barLeft   = GameUtils.loadImageSafe(StringDecoder.decode(""));
    private static Image barMiddle = GameUtils.loadImageSafe(StringDecoder.decode(""));
    private static Image barRight  = GameUtils.loadImageSafe(StringDecoder.decode(""));

    //--- Rendering / UI fields
    public int posX = 0;
    /**
     * Used as the y coordinate both when painting and in the hit test.
     */
    public int options = 0;
    public int width;
    public int height;
    /**
     * This is the message code that `update` dispatches; zero or a negative value dispatches
     * nothing.
     */
    public int frame;
    public boolean visible = true;
    /**
     * A value of 1 selects the 160-wide bar with text at `posX` + `selectedIndex`. Any other value
     * gives the 76-wide bar with text at `posX` + 38, its centre.
     */
    private int state;
    public boolean hasAnimation;
    /**
     * Used only as a horizontal text offset; `resetLayout` sets it to 80, half of the 160-wide
     * bar.
     */
    private int selectedIndex;
    private ValueSupplier renderer;
    private EventSink canvas;
    public Object listener;
    /**
     * Set by `isFinished` while the pointer is held inside the rectangle, and read by `paint` to
     * draw the pressed state.
     */
    public boolean finished = false;
    public String hint;



    public MenuRenderer(String title, EventSink canvas, int n, Object listener) {
        this.width = BaseScreen.defaultWidth;
        this.height = BaseScreen.defaultHeight;
        this.hint = StringDecoder.decode("");
        this.title = title;
        this.frame = n;
        this.canvas = canvas;
        this.listener = listener;
    }

    public MenuRenderer(String title, EventSink canvas, int frame, int posX, int options) {
        this.width = BaseScreen.defaultWidth;
        this.height = BaseScreen.defaultHeight;
        this.hint = StringDecoder.decode("");
        this.title = title;
        this.frame = frame;
        this.canvas = canvas;
        this.listener = null;
        this.posX = posX;
        this.options = options;
    }

    /**
     * `canvas` stays null, so `update` falls back to the `GameScreen5` singleton.
     */
    public MenuRenderer(String title, int frame, Object listener) {
        this.width = BaseScreen.defaultWidth;
        this.height = BaseScreen.defaultHeight;
        this.hint = StringDecoder.decode("");
        this.title = title;
        this.frame = frame;
        this.listener = listener;
    }

    public MenuRenderer(String title, int frame) {
        this.width = BaseScreen.defaultWidth;
        this.height = BaseScreen.defaultHeight;
        this.hint = StringDecoder.decode("");
        this.title = title;
        this.frame = frame;
    }

    public MenuRenderer(String title, int posX, int options) {
        this.width = BaseScreen.defaultWidth;
        this.height = BaseScreen.defaultHeight;
        this.hint = StringDecoder.decode("");
        this.title = title;
        this.frame = 0;
        this.posX = posX;
        this.options = options;
    }

    /**
     * Unlike the other constructors, this leaves `width` and `height` at 0 and `hint` null.
     */
    public MenuRenderer(String title, ValueSupplier renderer) {
        this.title = title;
        this.renderer = renderer;
    }

    /**
     * Input is cleared first, before any dispatch runs.
     */
    public final void update() {
        main.GameRegistry.clearInput();

        if (this.visible &&
            (this.title != null && !this.title.equals(StringDecoder.decode("")) && !this.title.equals(StringConstants.blankTitle) ||
             this.iconNormal != null)) {
            Settings2.getInstance();
        }

        if (this.frame > 0) {
            if (this.canvas != null) {
                canvas.dispatch(this.frame, this.listener);
                // Returning here skips the `renderer` call, so an entry with a canvas never runs
                // its supplier.
                return;
            }
            // There is no return on this path, so the `renderer` call below also runs.
            GameScreen5.getInstance().onMessage(this.frame, this.listener);
        }

        if (this.renderer != null) {
            this.renderer.getValue();
        }
    }

    /**
     * Switches to the wide layout: a 160-wide bar, a hit width to match, and text centred at
     * offset 80.
     */
    public final void resetLayout() {
        this.state = 1;
        this.width = 160;
        this.selectedIndex = 80;
    }

    //--------------------------------------------------
    // Rendering & UI Layout
    //--------------------------------------------------
    public final void paint(Canvas2 g) {
        if (iconNormal != null) {
            g.drawImage(iconNormal, posX, options, 0);

            if (finished) {
                if (iconFocused == null) {
                    if (hasAnimation) {
                        g.drawImage(RotatingSprite.imageBody, posX + 8, options + 8, 3);
                    } else {
                        // Shifts the overlay 10 px left when the icon is the
                        // `GameScreen5.encodedField02` image.
                        g.drawImage(RotatingSprite.imageBody, posX - (iconNormal.equals(GameScreen5.encodedField02) ? 10 : 0), options, 0);
                    }
                } else {
                    g.drawImage(iconFocused, posX, options, 0);
                }
            }

            if (title != StringDecoder.decode("") && title != null) {
                // Label centred over the icon
                int posX = this.posX + Canvas2.getWidth(iconNormal) / 2;
                if (!finished) {
                    // The label is placed 5 px above the icon's vertical centre.
                    TextRenderer2.plainText.draw(g, title, posX, this.options + Canvas2.getHeight(iconNormal) / 2 - 5, 2);
                } else {
                    TextRenderer2.boldText.draw(g, title, posX, this.options + Canvas2.getHeight(iconNormal) / 2 - 5, 2);
                }
            }
        } else {
            if (title != StringDecoder.decode("")) {
                if (state == 1) {
                    if (!finished) {
                        MenuRenderer.paintBar(MenuRenderer.titleLeft, MenuRenderer.titleMiddle, MenuRenderer.titleRight, posX, options, 160, g);
                    } else {
                        MenuRenderer.paintBar(MenuRenderer.barLeft, MenuRenderer.barMiddle, MenuRenderer.barRight, posX, options, 160, g);
                    }
                } else {
                    if (!finished) {
                        MenuRenderer.paintBar(MenuRenderer.titleLeft, MenuRenderer.titleMiddle, MenuRenderer.titleRight, posX, options, 76, g);
                    } else {
                        MenuRenderer.paintBar(MenuRenderer.barLeft, MenuRenderer.barMiddle, MenuRenderer.barRight, posX, options, 76, g);
                    }
                }
            }
            int posX = state == 1 ? this.posX + selectedIndex : this.posX + 38;
            if (!finished) {
                TextRenderer2.plainText.draw(g, title, posX, this.options + 7, 2);
            } else {
                TextRenderer2.boldText.draw(g, title, posX, this.options + 7, 2);
            }
        }
    }

    /**
     * Returns true only on a release-and-tap inside the rectangle. `finished` is reset on every
     * call and set again only while the pointer is down inside, so it marks a held press.
     */
    public final boolean isFinished() {
        this.finished = false;
        if (main.GameRegistry.isPointInRect(this.posX, this.options, this.width, this.height)) {
            if (main.GameRegistry.pointerDown) {
                this.finished = true;
            }
            return main.GameRegistry.pointerReleased && main.GameRegistry.pointerTap;
        }
        return false;
    }

    /**
     * Tiles the middle piece at 10 px steps, then draws the caps last so they cover the seams. For
     * example, width 76 places middles at offsets 10 to 50, and a 6 px slice covers offsets 60 to
     * 66. The right cap sits at offset 66.
     */
    private static void paintBar(final Image imgLeft, final Image imgMid, final Image imgRight, final int x, final int y, final int width, final Canvas2 q) {
        for (int i = 10; i <= width - 20; i += 10) {
            q.drawImage(imgMid, x + i, y, 0);
        }
        // The remainder is the part of the width that 10 px steps cannot reach. For width 160 it
        // is 0, so no partial slice is drawn.
        final int xx = width % 10;
        if (xx > 0) {
            q.drawRegion(imgMid, 0, 0, xx, 24, 0, x + width - 10 - xx, y, 0);
        }
        q.drawImage(imgLeft, x, y, 0);
        q.drawImage(imgRight, x + width - 10, y, 0);
    }
}
