/*
 * Draws a map object's sprite with one frame image per filled slot, an optional label, a selection
 * arrow and a cycling anchor tile. It also runs a per-second countdown that feeds a floating
 * two-line display. When time runs out, tick flashes for 20 ticks and then sends a packet of type
 * -34 carrying the byte 2 over the shared connection. Setting redrawPending rebuilds the display
 * lines; otherwise only the time line is refreshed. Setting reversing removes one filled slot per
 * tick until filledCount equals resetCount.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class AnimatedCanvas extends BaseCanvas implements EventSink {
    /**
     * Static, so the image is loaded once at class load and shared by every instance.
     */
    private static Image frameImage = GameUtils.loadImageSafe(StringDecoder.decode(""));
    public int spriteIndex;
    public int filledCount;
    public int resetCount;
    public int totalCount;
    public String text;
    public boolean finished;
    /**
     * Per-slot offsets, indexed by slot number; paint reads the first filledCount entries and the
     * reversing step reads entry filledCount - 1.
     */
    public int[] xPositions;
    public int[] yPositions;
    /**
     * The constructor gives this display a menu with this object as its event sink, so menu
     * choices arrive at dispatch.
     */
    private Drawer display = new Drawer(StringDecoder.decode(""), 0, 0);
    public boolean redrawPending;
    /**
     * Shared by all instances and copied into display.visible at the start of every tick.
     */
    public static boolean running = true;
    public boolean reversing;
    public int secondsLeft;
    public long lastSecondMillis;
    public long nowMillis;
    private boolean flashing;
    private int flashCounter = 0;
    
    public AnimatedCanvas(int first, int second, int third, int fourth, int fifth, int sixth) { 
        super(first, second, third, fourth, fifth, sixth);
        display.options = new MenuRenderer(null, this, 1, null);
        Drawer.attach(display);
    }
    
    public final void paint(Canvas2 q) { 
        if(spriteIndex != 0) { 
            Renderer.drawTileAt(q, spriteIndex, posX, attackMode, 0, Colors.mode);
            if(ParserContext.current().selectedObject != null && ParserContext.current().selectedObject.equals(this)) { 
                // tileAttributes[spriteIndex][4] serves as the sprite height, so the arrow sits
                // one pixel above the sprite's top; the label rises to 20 rather than 17 to clear
                // it.
                q.drawRegion(Entity.selectionArrow, 0, 0, 9, 6, 0, posX, attackMode - Renderer.tileAttributes[spriteIndex][4] - 1, 33);
                if(text != null) { 
                    TextRenderer2.objectLabelFont.drawText(q, text, posX, attackMode - Renderer.tileAttributes[spriteIndex][4] - 20, 2, TextRenderer2.objectLabelShadowFont);
                }
            } else if(text != null) { 
                TextRenderer2.objectLabelFont.drawText(q, text, posX, attackMode - Renderer.tileAttributes[spriteIndex][4] - 17, 2, TextRenderer2.objectLabelShadowFont);
            }
    
            try { 
                for(int i = 0; i < filledCount; ++i) { 
                    // Offsets are taken from a point half the tile width ([3]) left of posX and
                    // one tile height above attackMode.
                    q.drawImage(frameImage, posX + xPositions[i] - Renderer.tileAttributes[spriteIndex][3] / 2, attackMode + yPositions[i] - Renderer.tileAttributes[spriteIndex][4], 0); 
                }
            } catch(Exception e) {
            } 
            if(anchorIndex >= 0 && anchors != null && pathB == 0) { 
                Renderer.drawTileAt(q, anchors[anchorIndex].tileIndex, posX + anchors[anchorIndex].offsetX + Renderer.tileAttributes[spriteIndex][3] / 2 + 5, attackMode - 15 + anchors[anchorIndex].offsetY, 0, 3);
                // The anchor advances on every second game tick and wraps; with 3 anchors it shows
                // 0,0,1,1,2,2,0 over seven ticks.
                if(main.GameRegistry.tickCount % 2 == 0) { 
                    ++anchorIndex;
                    if(anchorIndex >= anchors.length) { 
                        anchorIndex = 0;
                    }
                }
            }
        }
    }
    
    public final void tick() { 
        display.visible = running;
        nowMillis = System.currentTimeMillis();
        // count the timer down once per second, never below zero
        if(nowMillis - lastSecondMillis >= 1000L) { 
            secondsLeft--;
            lastSecondMillis = nowMillis;
            if(secondsLeft < 0) { 
               secondsLeft = 0;
            }
         }  
        if(!finished) {
            // While unfinished, flashing starts only if the time is out with slots still empty;
            // once finished, running out of time clears finished and flashes.
            if(filledCount < totalCount && secondsLeft == 0) { 
               flashing = true;
            } 
        } else if(secondsLeft == 0) { 
            finished = false;
            flashing = true;
        }
         
        if(flashing) { 
            ++flashCounter;
            // The counter resets here, so a later timeout can start a new 20-tick flash.
            if(flashCounter == 20) { 
                flashCounter = 0;
                flashing = false;
                ByteSink network = ByteSink.getInstance();
                MathUtil.reservedHookB();
                ByteStream packet = null;
                try { 
                    (packet = new ByteStream((byte) -34)).output().writeByte(2);
                    network.connection.send(packet);
                } catch (Exception e) { 
                    Exception error = e;
                    e.printStackTrace();
                } finally { 
                    packet.close();
                }
            }
        }
        if(redrawPending) { 
            redrawPending = false;
            if((secondsLeft >= 0 && filledCount < totalCount) || (secondsLeft >= 0 && finished) || reversing) {
                // The first line is filled and total joined by a decoded separator, or
                // Strings.pending once finished; the second is the remaining time, for example
                // formatDuration(65).
                display.showLines(new String[] { !finished ? new StringBuffer().append(filledCount).append(StringDecoder.decode("")).append(totalCount).toString() : Strings.pending, TimeUtils.formatDuration(secondsLeft) }, posX, attackMode - 20 - Renderer.tileAttributes[spriteIndex][4]);
            } else if(filledCount == totalCount && finished == false) {
                display.showLines(new String[] { Strings.done, new StringBuffer().append(filledCount).append(StringDecoder.decode("")).append(totalCount).toString() }, posX, attackMode - 20 - Renderer.tileAttributes[spriteIndex][4]);
            } 
        }    
        if((secondsLeft >= 0 && filledCount < totalCount) || (secondsLeft >= 0 && finished)) {
            // This refreshes only the last display line each tick, without rebuilding the others.
            display.lines[display.lines.length - 1] = TimeUtils.formatDuration(secondsLeft);
         }  
        
        if(reversing) { 
            display.visible = false;
            // The effect appears at the last filled slot before the count drops, so this needs
            // filledCount of at least 1.
            Effects.spawn(98, posX + xPositions[filledCount - 1] - Renderer.tileAttributes[spriteIndex][3] / 2, attackMode + yPositions[filledCount - 1] - Renderer.tileAttributes[spriteIndex][4], 1);
            --filledCount;
            if(main.GameRegistry.tickCount % 2 == 0) { 
                Audio.getInstance();
            }
    
            // At resetCount the display reappears, and redrawPending makes the next tick rebuild
            // its lines.
            if(filledCount == resetCount) { 
                display.visible = true;
                redrawPending = true;
                reversing = false;
            }
        }
    
        // The base class tick runs after this class's state updates.
        super.tick();
    }
    
    public final void dispatch(int id, Object arg) { 
        // Only id 1, which comes from the display menu, is handled; every other id is ignored.
        if(id == 1) { 
            ByteSink.getInstance().sendMessage((byte) 1);
        }
    }
}
