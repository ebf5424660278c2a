package unnamed;

public final class CommandDispatcher implements EventSink
{
	protected CommandDispatcher()
	{
	}

	public final void dispatch(int id, Object data)
	{
		switch (id)
		{
		case 1:
			// Stops the running path finder, otherwise offers the known routes as a menu
			if (PathFinder.getInstance().isRunning())
			{
				PathFinder.reset();
				GameScreen5.sharedState.selectOption(ConstantsHolder.stringField51, 0);
			} else
			{
				RouteTable.parseEntries();
				LogVector items = new LogVector();
				for (int i = 0; i < RouteTable.entries.size(); i++)
				{
					ArgumentBundle opt = (ArgumentBundle) RouteTable.entries.elementAt(i);
					String stepName = opt.args[opt.args.length - 1];
					if (opt.args.length > StringConstants.secondValue)
					{
						stepName = opt.args[StringConstants.secondValue];
					}
					items.addElement(new MenuRenderer(stepName, PathFinder.getInstance(), 1, opt.callback));
				}
				main.instance.menu.showMenu(items);
			}
			break;
		case 2:
			FlagToggleMessages.buildReport();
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
