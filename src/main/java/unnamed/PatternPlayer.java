package unnamed;

public final class PatternPlayer extends ParserContext {
	private static Callback primaryCache;
	private static Callback secondaryCache;

	private int stepIndex;

	private int savedPriority;

	private boolean sequenceActive;

	private Listener leftTrack;
	private ParserContext rightTrack;
	private int targetX;
	private int targetY;
	private int trackIndex;
	private ParserContext[] tracks;
	private int[] trackIds;
	private int drift;
	// numbers for the animation
	private int[] lengthTableA;
	private int[] lengthTableB;
	private int[] lengthTableC;
	private int[] lengthTableD;
	private int[][] lengthTables;

	private byte phase;
	private int currentValue;

	public PatternPlayer() {
		stepIndex = 0;
		lengthTableA = new int[] { 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 5, 5,
				5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5 };
		lengthTableB = new int[] { 0, 0, 6, 6, 7, 7, 8, 8, 9, 9, 9, 9, 9, 10,
				10 };
		lengthTableC = new int[] { 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7,
				7, 8, 8, 9, 9, 10, 10, 11, 11, 12, 12 };
		lengthTableD = new int[] { 13, 13, 14, 14, 15, 15, 16, 16 };
		lengthTables = new int[][] { lengthTableA, lengthTableB, lengthTableC,
				lengthTableD };
		phase = -1;
		// load the cached framesets
		primaryCache = null;
		primaryCache = new Callback();
		final String path = StringDecoder.decode("") + Canvas3.stateFlag
				+ StringDecoder.decode("") + 102 + StringDecoder.decode("");
		try {
			primaryCache.load(path);
			primaryCache.primaryIndex = Clock
					.waitForReady(StringDecoder.decode(""));
		} catch (Exception _ex) {
		}
		secondaryCache = null;
		secondaryCache = new Callback();
		final String path2 = StringDecoder.decode("") + Canvas3.stateFlag
				+ StringDecoder.decode("") + 103 + StringDecoder.decode("");
		try {
			secondaryCache.load(path2);
			secondaryCache.primaryIndex = Clock
					.waitForReady(StringDecoder.decode(""));
		} catch (Exception _ex) {
		}
	}

	// initialization of the animation's behaviors
	public final void initialize(final int packetHeader) {
		// create the left track at the current position
		leftTrack = new Listener(105, posX, attackMode + 20, 2, 1, -1);
		ListenerRegistry.register(leftTrack);
		// reuse the current context when its kind matches
		if (packetHeader == ParserContext.currentTimeMillis().kind) {
			rightTrack = ParserContext.currentTimeMillis();
		} else {
			rightTrack = Cursor.createTrack(packetHeader);
		}
	}

	public final void advanceStep(final int[] steps) {
		if (phase == 0) {
			if (stepIndex == 11) {
				sequenceActive = true;
				ListenerRegistry.register(new Listener(19, posX,
						attackMode + 20, 2, 1, -1));
			}
			// finish the first part of the animation
			if (stepIndex >= steps.length - 1) {
				phase = 2;
				return;
			}
		}
		// finish the second part of the animation
		if (phase == 1 && stepIndex == steps.length - 1) {
			phase = 3;
			attackMode -= 15;
			return;
		}
		stepIndex++;
		if (stepIndex > steps.length - 1) {
			stepIndex = 0;
		}
		currentValue = steps[stepIndex];
	}

	public final void configure(final byte enemyType,
			final short posX, final short posY, final ParserContext[] tracks,
			final int[] ids) {
		phase = enemyType;
		targetX = posX;
		targetY = posY;
		// remember the facing direction and turn towards the target
		savedPriority = flagsDefault;
		flagsDefault = targetX > this.posX ? 1 : -1;
		this.tracks = tracks;
		this.trackIds = ids;
	}

	public final void updateTracks() {
		if (rightTrack != null) {
			if (leftTrack.ticks >= 30) {
				leftTrack.depth += (this.posX - leftTrack.depth) / 4;
				leftTrack.y += (attackMode - leftTrack.y) / 4;
				// make the right track snap to the left one to follow its
				// movement
				rightTrack.posX = leftTrack.depth;
				rightTrack.attackMode = leftTrack.y;
				rightTrack.attached = true;
			} else {
				// make the left track follow the right track
				leftTrack.flip = leftTrack.depth > rightTrack.posX ? 1 : 0;
				leftTrack.depth += (rightTrack.posX - leftTrack.depth) / 3;
				leftTrack.y += (rightTrack.attackMode - leftTrack.y) / 3;
			}
		}
		if (phase == -1) {
			updateTracks();
			return;
		}
		// trigger the second part of the animation
		if (phase == 0 && sequenceActive) {
			if (main.game.frameCounter % 2 == 0) {
				drift += targetX > this.posX ? 30 : -30;
				final Listener plate = new Listener(103, this.posX + drift,
						attackMode + 20, 2, 1, -1);
				plate.flip = targetX > this.posX ? 0 : 1;
				ListenerRegistry.register(plate);
				if (flagsDefault == 1 && this.posX + drift >= targetX
						|| flagsDefault == -1 && this.posX + drift <= targetX) {
					sequenceActive = false;
					phase = -1;
					stepIndex = 0;
					drift = 0;
					flagsDefault = savedPriority;
					for (int i = 0; i < tracks.length; i++) {
						tracks[i].setAnimation(trackIds[i], 0.0, false, false);
					}
				}
			}
		}
		// third part of the animation
		if (phase == 3) {
			// move towards the current track
			targetX = tracks[trackIndex].posX;
			targetY = tracks[trackIndex].attackMode;
			posX += (targetX - this.posX) / 3;
			attackMode += (targetY - attackMode) / 3;
			if (main.game.frameCounter % 5 == 0) {
				ListenerRegistry.register(new Listener(19, this.posX, attackMode, 2,
						1, -1));
			}
			// close enough to the destination?
			if (MathUtil.abs(this.posX - targetX) <= 20
					&& MathUtil.abs(attackMode - targetY) <= 20) {
				this.posX = targetX;
				attackMode = targetY;
				tracks[trackIndex].setAnimation(trackIds[trackIndex], 0.0, false,
						false);
				// go to the next one
				trackIndex++;
				if (trackIndex == this.tracks.length) {
					// reset
					phase = -1;
					trackIndex = 0;
				}
			}
		}
	}

	// render the sequence of each part of the animation
	public final void render(final Canvas3 g) {
		if (phase == -1) {
			render(g);
			return;
		}
		paintBase(g);
		g.setColor(0, main.game.shakeOffset);
		advanceStep(lengthTables[phase]);
		if (phase == 0 || phase == 1) {
			primaryCache.drawObjects(g, currentValue, posX, attackMode + drawOffsetY,
					flagsDefault == 1 ? 0 : 1, 2);
		} else {
			secondaryCache.drawObjects(g, currentValue, posX, attackMode
					+ drawOffsetY, flagsDefault == 1 ? 0 : 1, 2);
		}
		g.setColor(0, -main.game.shakeOffset);
	}
}
