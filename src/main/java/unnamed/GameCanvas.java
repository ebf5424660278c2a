/*
 * Full-screen base canvas whose loop updates the subclass, repaints, then runs queued tasks and
 * commands, sleeping to hold about 60 cycles per second scaled by timeScale; input and grid sizes
 * use units of Canvas2.scale pixels.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import main.GameMidlet;
import main.GameRegistry;

public abstract class GameCanvas extends Canvas implements Runnable
{
	public static boolean running;
	
	/**
	 * Speed multiplier for the game loop; the frame delay is divided by it.
	 * Zero or below idles the loop one second per cycle.
	 */
	public static float timeScale = 1f;
	
	public static boolean isDisconnected() {
		return !Controller.getInstance().isConnected();
	}

	public static void showScreen(GameMidlet midlet) {
		Display.getDisplay(midlet).setCurrent(GameRegistry.screen);
	} 
	
	public GameCanvas() 
	{
		setFullScreenMode(true);
		Canvas2.scale = 1;
	}
	
	/**
	 * Rounds up so a partial column counts, e.g. width 241 at scale 2 gives 120 + 1 = 121.
	 */
	public final int getColumns() {return super.getWidth() / Canvas2.scale + (super.getWidth() % Canvas2.scale == 0 ? 0 : 1);}
	
	public final int getRows() {return super.getHeight() / Canvas2.scale + (super.getHeight() % Canvas2.scale == 0 ? 0 : 1);}
		
	/**
	 * Pointer positions are divided by Canvas2.scale so subclasses get logical coordinates.
	 */
	protected final void pointerDragged(int x, int y) {onDrag(x / Canvas2.scale, y / Canvas2.scale);}
		
	protected final void pointerPressed(int x, int y) {onPress(x / Canvas2.scale, y / Canvas2.scale);}
		
	protected final void pointerReleased(int x, int y) {onRelease(x / Canvas2.scale, y / Canvas2.scale);}
		
	protected abstract void onDrag(int x, int y);
		
	protected abstract void onPress(int x, int y);
		
	protected abstract void onRelease(int x, int y);
	
	protected abstract void update();

	public void run() 
	{
		running = true;
		
		while (running) 
		{
			final long nextTime = GameUtils.currentTimeMillis();
						
			update();
			repaint();
			
			try 
			{
				// A failing task or command is printed and the loop keeps running.
				TaskQueue.runAll();
				
				CommandDispatcher.dispatchAll();
			} catch (Exception e) {e.printStackTrace();}
			
			serviceRepaints(); 
			
			long drawTime = GameUtils.currentTimeMillis() - nextTime;
			
			try 
			{
				// Integer division gives a 16 ms base; timeScale 2 yields 8 ms, minus this cycle's
				// work time, never below 1 ms; the 0.01 floor prevents dividing by zero.
				long milis = (long) ((1000/60)/Math.max(0.01f,timeScale));
				
				if(timeScale <= 0) 
				{
					Thread.sleep(1000);
					continue;
				}
				else
 					Thread.sleep(Math.max(1, milis - drawTime));
			} catch (Exception e) {e.printStackTrace();}
		}
	}
}
