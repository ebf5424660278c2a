/*
 * Sets the game up once per MIDlet life: it starts a registry thread, gives the shared flags
 * object to both the default and current controller, disables the current controller, loads
 * images, resets the tick count and stores a new screen before showing the canvas. Exiting clears
 * the canvas running flag before telling the platform the MIDlet is done.
 */
package main;

import javax.microedition.midlet.MIDlet;

import unnamed.Controller;
import unnamed.Flags;
import unnamed.GameCanvas;
import unnamed.GameScreen2;
import unnamed.StringDecoder;

public class GameMidlet extends MIDlet {

	public static String appTitle = StringDecoder.decode("");
	public static int buildCode = 14445;
	public static String pendingUrl;
	public static int retryCount;
	public static int maxSize = 231;
	public static String homeUrl = StringDecoder.decode("");
	public static GameMidlet instance;
	private static boolean started;
	public static boolean exiting;

	public GameMidlet() {
		instance = this;
	}

	protected void destroyApp(boolean unconditional) {
	}

	protected void pauseApp() {
	}

	public void startApp() {
		// MIDP may call startApp again after a pause, so this flag keeps the setup from running
		// twice.
		if (!started) {
			GameRegistry registry = new GameRegistry();
			Thread thread = new Thread(registry);
			thread.start();

			Controller controller = Controller.getDefault();
			Flags flags = Flags.getInstance();
			controller.type = flags;

			controller = Controller.getInstance();
			flags = Flags.getInstance();
			controller.type = flags;

			Controller.getInstance().enabled = false;

			GameScreen2.loadImages();
			GameScreen2.resetTickCount();

			GameRegistry.screen = new GameScreen2();

			GameCanvas.showScreen(instance);
			started = true;

		}
	}

	public final void exitGame() {
		GameCanvas.running = false;
		System.gc();
		notifyDestroyed();
	}

}
