/*
 * A modal panel lists menu items, each drawn as three animated tiles beside a label and a
 * short-formatted count, with two buttons along its bottom edge. initLayout must run before
 * update, because update walks the buttons array that initLayout creates. update picks the
 * animation frame from the tick counter and records which row the pointer was released over, and
 * paint reads both. dispatch handles command 1 by sending the selected item's id in a message and
 * command 2 by forwarding the registry's current command code.
 */
package unnamed;

import main.GameRegistry;

public final class MenuScreen3 extends BaseScreen implements EventSink {
    public static MenuItem[] menuItems;
    // panel x, y, width, height
    private int[] bounds = new int[]{GameRegistry.screenWidth / 2 - 150, GameRegistry.screenHeight / 2 - 100, 300, 200};
    private MenuRenderer[] buttons;
    private int animating;
    /**
     * Starts with two columns; initLayout replaces both arrays with ones sized to its count.
     */
    private int[] itemX = new int[]{GameRegistry.screenWidth / 2 - 100, GameRegistry.screenWidth / 2 - 100};
    private int selectedIndex = 0;
    private int[] itemY = new int[2];
    private int yOffset = -35;
    private int xOffset = -35;

    /**
     * Clears four global flags and reloads GameScreen5 data before the base reset runs.
     */
    public final void reset() {
        AppBootstrap.enabled = false;
        GameMapTiles.x = false;
        GamePrefs.paused = false;
        AppBootstrap.rebuild = false;
        GameScreen5.getInstance();
        GameScreen5.loadData();
        super.reset();
    }

    public final void update() {
        // For a non-negative tick count the remainder is 0 to 9, so frame 1 is used on 7 of every
        // 10 ticks and frame 0 on the other 3.
        if (GameRegistry.tickCount % 10 > 2) {
            this.animating = 1;
        } else {
            this.animating = 0;
        }

        for (int index = 0; index < this.buttons.length; ++index) {
            // Only buttons whose isFinished returns true get an update call here.
            if (this.buttons[index].isFinished()) {
                this.buttons[index].update();
            }
        }

        for (int index = 0; index < this.itemX.length; ++index) {
            // Each row's hit box is offset 35 px up and left of its item position, 300 wide and 60
            // tall; with a 480-high screen the first row sits at y 190, so its box spans y 155 to
            // 215. The first matching row wins.
            if (GameRegistry.isPointInRect(this.itemX[index] + this.xOffset, this.itemY[index] + this.yOffset, this.bounds[2], 60) && GameRegistry.pointerReleased) {
                this.selectedIndex = index;
                break;
            }
        }

        super.update();
    }

    public final void paint(Canvas2 g) {
        GameRegistry.renderOverlay(g);

        // Any exception while drawing is swallowed, so super.paint still runs.
        try {
            DrawUtil.drawPanel(g, this.bounds[0] - 10, this.bounds[1], this.bounds[2] + 20, this.bounds[3], 16777215, true);
            int index;
            if (this.buttons != null) {
                for (index = 0; index < this.buttons.length; ++index) {
                    this.buttons[index].paint(g);
                }
            }

            index = 0;
            if (menuItems != null) {
                while (index < menuItems.length) {
                    DrawUtil.drawPanel(g, this.itemX[index] - 20, this.itemY[index] + this.yOffset, this.bounds[2], 60, 16777215, false);
                    // Each item names three handler slots; the pose table for the current frame
                    // gives, per slot, the frame to draw plus an x shift that is added and a y
                    // shift that is subtracted.
                    CellStyle typeStyle = GameScreen5.handlers[menuItems[index].typeIndex];
                    CellStyle styleStyle = GameScreen5.handlers[menuItems[index].styleIndex];
                    CellStyle imageStyle = GameScreen5.handlers[menuItems[index].imageIndex];
                    TileSet.drawTileAt(g, typeStyle.frames[GameMapTiles.poses[this.animating][0][0]].tileIndex, this.itemX[index] + GameMapTiles.poses[this.animating][0][1] + typeStyle.frames[GameMapTiles.poses[this.animating][0][0]].offsetX, this.itemY[index] - GameMapTiles.poses[this.animating][0][2] + typeStyle.frames[GameMapTiles.poses[this.animating][0][0]].offsetY, 0, 0);
                    TileSet.drawTileAt(g, styleStyle.frames[GameMapTiles.poses[this.animating][1][0]].tileIndex, this.itemX[index] + GameMapTiles.poses[this.animating][1][1] + styleStyle.frames[GameMapTiles.poses[this.animating][1][0]].offsetX, this.itemY[index] - GameMapTiles.poses[this.animating][1][2] + styleStyle.frames[GameMapTiles.poses[this.animating][1][0]].offsetY, 0, 0);
                    TileSet.drawTileAt(g, imageStyle.frames[GameMapTiles.poses[this.animating][2][0]].tileIndex, this.itemX[index] + GameMapTiles.poses[this.animating][2][1] + imageStyle.frames[GameMapTiles.poses[this.animating][2][0]].offsetX, this.itemY[index] - GameMapTiles.poses[this.animating][2][2] + imageStyle.frames[GameMapTiles.poses[this.animating][2][0]].offsetY, 0, 0);
                    // The selected row draws its label and count with the selected renderer, and
                    // the count sits one line height below the label.
                    if (this.selectedIndex == index) {
                        TextRenderer2.selectedRenderer.drawText(g, menuItems[index].label, this.itemX[index] + this.bounds[2] - 25, this.itemY[index] + this.yOffset, 1);
                        TextRenderer2.selectedRenderer.drawText(g, StringConstants.markerPrefix + StringDecoder.decode("") + MathUtil.formatShortNumber(menuItems[index].count), this.itemX[index] + this.bounds[2] - 25, this.itemY[index] + this.yOffset + TextRenderer2.selectedRenderer.lineHeight(), 1);
                    } else {
                        TextRenderer2.normalRenderer.drawText(g, menuItems[index].label, this.itemX[index] + this.bounds[2] - 25, this.itemY[index] + this.yOffset, 1);
                        TextRenderer2.normalRenderer.drawText(g, StringConstants.markerPrefix + StringDecoder.decode("") + MathUtil.formatShortNumber(menuItems[index].count), this.itemX[index] + this.bounds[2] - 25, this.itemY[index] + this.yOffset + TextRenderer2.normalRenderer.lineHeight(), 1);
                    }

                    ++index;
                }
            }
        } catch (Exception e) {
        }

        super.paint(g);
    }

    /**
     * Rows begin 50 px below the panel top and sit 70 px apart, so row 2 is at panel top plus 190.
     * Paint indexes these arrays by menu item, so count must cover menuItems.
     */
    public final void initLayout(byte count) {
        this.itemX = new int[count];
        this.itemY = new int[count];

        for (int index = 0; index < count; ++index) {
            this.itemX[index] = this.bounds[0] + 20;
            this.itemY[index] = index * 70 + this.bounds[1] + 50;
        }

        this.buttons = new MenuRenderer[2];
        // Both buttons sit 30 px above the panel bottom, this one 160 px and the next one 80 px
        // left of the right edge.
        this.buttons[1] = new MenuRenderer(StringDecoder.decode(""), this, 1, this.bounds[0] + this.bounds[2] - 80 - 80, this.bounds[1] + this.bounds[3] - 30);
        this.buttons[0] = new MenuRenderer(StringDecoder.decode(""), this, 2, this.bounds[0] + this.bounds[2] - 80, this.bounds[1] + this.bounds[3] - 30);
    }

    public final void dispatch(int command, Object data) {
        switch (command) {
            case 1:
                // Nothing is sent while no row is selected.
                if (this.selectedIndex != -1) {
                    GameRegistry.commitSelection();
                    ByteSink sink = ByteSink.getInstance();
                    int itemId = menuItems[this.selectedIndex].itemId;
                    ByteStream message = null;
                    try {
                        // The message has type byte -38 and carries the item id as one int; a send
                        // failure returns quietly, and the finally block closes the message on
                        // either path.
                        message = new ByteStream((byte) -38);
                        message.output().writeInt(itemId);
                        sink.connection.send(message);
                    } catch (Exception e) {
                        return;
                    } finally {
                        message.close();
                    }
                    return;
                }
                break;
            case 2:
                GameRegistry.dispatchCommand(GameRegistry.commandCode);
                break;
            default:
                break;
        }

    }
}
