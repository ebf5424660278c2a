package unnamed;

/**
 * Copies an option element's ready state into one of three TimerOverlay flags, chosen by index.
 */
public final class TimerOptionsHandler implements EventSink {
	public final void dispatch(final int i, final Object data) {
		final PageCache entry;
		(entry = ((PageCache)(TimerOverlay.getElements().elementAt(i - 1)))).reset();
		// Index i uses element i-1, which is reset before isReady is read. Other indices change no
		// flag.
		switch (i) {
			case 1:
				TimerOverlay.timerRunning = entry.isReady();
				break;
			case 2:
				TimerOverlay.showLines = entry.isReady();
				break;
			case 3:
				TimerOverlay.showLabels = entry.isReady();
				break;
		}
	}
}
