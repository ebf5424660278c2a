/*
 * Keeps a shared list of status lines drawn in the top-right corner and maps numeric command ids
 * to actions. refreshItems rebuilds the lines every 20 ticks from the path finder's running state
 * and a flag. flushPending empties them once display is switched off, and render draws whatever
 * the list holds.
 */
package unnamed;

public final class CommandDispatcher implements EventSink
{
	public static boolean showStatusLines;
	/**
	 * Static and shared: refreshItems fills it, flushPending empties it, render reads it.
	 */
	private static LogVector statusLines = new LogVector();

	protected CommandDispatcher()
	{
	}

	public static void dispatchAll()
	{
		TimeoutTracker.retryExpired();
	}

	public static void flushPending()
	{
		if (!showStatusLines)
		{
			statusLines.removeAllElements();
		}
	}

	public static void refreshItems()
	{
		// Rebuilds only on ticks that are multiples of 20, such as 0, 20 and 40, so the labels
		// change at most once every 20 ticks.
		if (showStatusLines && main.GameRegistry.tickCount % 20 == 0)
		{
			statusLines.removeAllElements();
			statusLines.addElement(StringDecoder.decode("") + StateLabels.label(PathFinder.getInstance().isRunning()));
			statusLines.addElement(StringDecoder.decode("") + StateLabels.label(FlagToggleMessages.isFlagD2()));
		}
	}

	public static void render(Canvas2 q)
	{
		q.setColor(0xFFFFFF);
		// Row i is drawn at y = 2 + i * lineHeight; with a 12-pixel font the second row starts at
		// y 14.
		int lineHeight = q.graphics.getFont().getHeight();
		for (int i = 0; i < statusLines.size(); i++)
		{
			// The right-anchored x of screenWidth - 2 leaves a two-pixel margin from the right
			// edge.
			q.drawString((String) statusLines.elementAt(i), main.GameRegistry.screenWidth - 2, 2 + i * lineHeight,
					javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.RIGHT);
		}
	}

	public final void dispatch(int id, Object data)
	{
		// Ids outside 1 to 8 match no case and do nothing.
		switch (id)
		{
		case 1:
			// Stops the running path finder, otherwise offers the known routes as a menu
			if (PathFinder.getInstance().isRunning())
			{
				PathFinder.reset();
				GameScreen5.messagePanel.log(ConstantsHolder.stringField51, 0);
			} else
			{
				RouteTable.parseEntries();
				LogVector items = new LogVector();
				for (int i = 0; i < RouteTable.entries.size(); i++)
				{
					ArgumentBundle opt = (ArgumentBundle) RouteTable.entries.elementAt(i);
					// Falls back to the last argument and uses Routes.secondValue as an index only
					// when args is longer than it. For example, 3 args with secondValue 1 picks
					// args[1].
					String stepName = opt.args[opt.args.length - 1];
					if (opt.args.length > Routes.secondValue)
					{
						stepName = opt.args[Routes.secondValue];
					}
					items.addElement(new MenuRenderer(stepName, PathFinder.getInstance(), 1, opt.callback));
				}
				main.GameRegistry.menu.show(items);
			}
			break;
		case 2:
			FlagReport.buildReport();
			break;
		case 3:
			QueueFlushHelper.toggleAndNotify();
			break;
		case 4:
			ClockTicker.buildEntryList();
			break;
		case 5:
			Helper.refresh();
			break;
		case 6:
			TimerOverlay.rebuildElements();
			break;
		case 7:
			MenuBuilder.build();
			break;
		case 8:
			Layout.apply();
			break;
		}
	}
}
