/*
 * Shows a centred grid of menu items that the player moves through with direction keys or picks by
 * touch. reset creates two category buttons. Their dispatch ids 97 and 98 rebuild the item list
 * from AppBootstrap entries whose byteBuffer value is nonzero or zero. Ids from 100 upward choose
 * an entry: its index goes into AppBootstrap.columnCount, then the navigator reloads models and
 * resets. reset needs to run before handleKeys, since columns starts at zero and handleKeys
 * divides by it.
 */
package unnamed;

public final class GameScreen4 extends BaseScreen implements EventSink {
	
	private int selectedIndex = 0;
	private LogVector items = new LogVector(StringDecoder.decode(""));
	private MenuRenderer leftButton;
	private MenuRenderer rightButton;
	private MenuRenderer overlayButton;
	private int cellWidth;
	private int cellHeight;
	private int cellGap;
	private int columns;
	private int rows;

	public final void reset() {
		Settings2.getInstance();
		super.reset();
		
		// Id 98 lists the entries whose byteBuffer value is zero, and id 97 (the next button)
		// lists the nonzero ones.
		leftButton = new MenuRenderer(StringDecoder.decode("") ,this, 98,null);
		leftButton.posX=0;
		leftButton.options=0;
		
		rightButton = new MenuRenderer(StringDecoder.decode("") ,this, 97,null);
		rightButton.posX=( 50);
		rightButton.options=0;
		
		this.items = new LogVector( StringDecoder.decode(""));

		items.addElement(leftButton);
		items.addElement(rightButton);		
		layoutItems();
	}

	public GameScreen4() {
		// ticks 5 and 6 are folded into 4
		GameState.tickMode = (byte)(System.currentTimeMillis() % 9);
		if (GameState.tickMode == 5 || GameState.tickMode == 6) {
			GameState.tickMode = 4;
		}
		GameScreen5.computeLayout(-1, -1);
		GameScreen5.cameraX = 100;
		GameScreen5.cameraY = 200;
	}

	private void layoutItems() {
		// Restores the entry index that dispatch last stored, which may lie past the end of the
		// current list until handleKeys clamps it.
		this.selectedIndex=AppBootstrap.columnCount;
		cellGap = 5;
		cellWidth = 76;
		cellHeight = BaseScreen.defaultMode;
		columns = 2;
		// Three columns only when three cells with gaps (3 × 81 = 243 px) fit inside the screen
		// width; lists of fewer than three items always use two.
		if (main.GameRegistry.screenWidth > 3 * (cellWidth + cellGap)) {
			columns = 3;

		}
		if (items.size() < 3) {
			columns = 2;

		}
		// Ceiling division: 5 items in 3 columns gives 1 + 1 = 2 rows.
		rows = items.size() / columns + (items.size()%columns==0?0:1);

		// centre the grid of items around the screen point
		for (int i = 0; i < items.size(); i ++) {
			MenuRenderer u;
			if ((u = (MenuRenderer)(items.elementAt(i))) != null) {


				// With screenWidth 240 and two columns, the grid starts at 120 − 81 = 39, so item
				// 1 lands at 39 + 81 = 120.
				int x = main.GameRegistry.screenWidth / 2 - columns  * (cellWidth + cellGap) / 2 + i % columns  * ( cellWidth + cellGap);
			
				int y = main.GameRegistry.screenHeight / 2 - rows * (cellHeight + cellGap) / 2 + i / columns  * ( cellHeight + cellGap);

				u.posX=( x);
				u.options=( y);

			}
		}
	}

	public final void update() {
		// cameraX moves one step per frame and wraps back to 100 after passing three screen widths
		// plus 100.
		if (++GameScreen5.cameraX > main.GameRegistry.screenWidth * 3 + 100) {
			GameScreen5.cameraX = 100;
			
		}
		for (int i = 0; i < this.items.size(); i ++) {
			MenuRenderer u = (MenuRenderer)(items.elementAt(i));
			// On touch screens an item only acts once its own isFinished reports a press; the
			// key-driven branch instead sets the selected item's finished flag on for 4 of every
			// 10 ticks.
			if (main.GameRegistry.touchScreen) {
				if (u != null && u.isFinished()) {
					u.update();
				}
			} else if (i == this.selectedIndex) {
				// blink the selected item
				if (main.GameRegistry.tickCount % 10 < 4) {
					u.finished=( true);
				} else {	
					u.finished=( false);
				}
				// A new overlay with the title and the selected item's frame is built every frame
				// and exposed as activeItem.
				this.overlayButton = new MenuRenderer(GameText.title ,this, u.frame,null);
				activeItem = overlayButton;
			} else {
				u.finished=( false);
			}
		}
	}

	public final void paint(Canvas2 graphics) {
		main.GameRegistry.drawHud(graphics);				
		for (int i = 0; i < this.items.size(); i++) {
			if(items.elementAt(i)!=null){
				((MenuRenderer)(items.elementAt(i))).paint(graphics);
			}
		}
		super.paint(graphics);
	}

	public final void handleKeys() {
		super.handleKeys();
		// Converts the flat index into grid coordinates so that moves stop at the grid edges.
		int col = this.selectedIndex % columns;
		int row = this.selectedIndex / columns;
		if (main.GameRegistry.keys[4]) {
			if (col > 0) {
				this.selectedIndex--;
			}

			// Clearing the key makes one press move only one cell.
			main.GameRegistry.keys[4] = false;
		}
		else if (main.GameRegistry.keys[6]) {
			if (col < columns - 1) {
				this.selectedIndex++;

			}
			main.GameRegistry.keys[6] = false;
		}
		else if (main.GameRegistry.keys[2]) {
			if (row > 0) {
				this.selectedIndex -= columns;

			}
			main.GameRegistry.keys[2] = false;
		}
		else if (main.GameRegistry.keys[8]) {
			System.out.println(StringDecoder.decode("")+this.selectedIndex);
			if (row < rows - 1) {
				this.selectedIndex += columns;

			}
			main.GameRegistry.keys[8] = false;
		}
		

		// Moving down into a short last row can overshoot the list, so the index snaps to the last
		// item; with an empty list it ends at −1, which the guard below skips.
		if (this.selectedIndex < 0) {
			selectedIndex = 0;
		}
		if (this.selectedIndex >= items.size()) {
			this.selectedIndex = this.items.size() - 1;
		}

		if (main.GameRegistry.keys[5]) {
			if (this.selectedIndex >= 0)
			((MenuRenderer)items.elementAt(this.selectedIndex)).update();

			main.GameRegistry.keys[5] = false;

		}
		MathUtil.tickTimers();
	}

	public final void dispatch(int i, Object obj) {
		new StringBuffer().append(StringDecoder.decode("")).append(i);
		MathUtil.reservedHookB();
		switch(i){
		case 97:
			items.removeAllElements();
			
			for (int ii = 0; ii < AppBootstrap.entryNames.length; ii ++) {
				if (AppBootstrap.byteBuffer[ii] != 0)
					items.addElement(new MenuRenderer(AppBootstrap.entryNames[ii] ,this, ii + 100,null));
			}
			
			layoutItems();
			return;

		case 98:
			items.removeAllElements();
			
			for (int ii = 0; ii < AppBootstrap.entryNames.length; ii ++) {
					if (AppBootstrap.byteBuffer[ii] == 0)
						items.addElement(new MenuRenderer(AppBootstrap.entryNames[ii] ,this, ii + 100,null));
						
					}
			layoutItems();
			return;
		case  99 :
			Controller.getInstance().update();
			// Id 99 keeps the current grid position as the chosen entry index.
			AppBootstrap.columnCount=selectedIndex;
			main.GameRegistry.navigator.loadModels();
			main.GameRegistry.navigator.reset();
			return;
		default:
			// item ids start at 100
			Controller.getInstance().update();
			// Subtracts the 100 offset added when the items were built to get the entry index.
			AppBootstrap.columnCount=i-100;
			main.GameRegistry.navigator.loadModels();
			main.GameRegistry.navigator.reset();
			return;
		}
	}
}
