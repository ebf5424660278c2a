/*
 * Plays a multi-phase attack animation for an entity. Phase -1 defers to the superclass, and
 * phases 0 to 3 each pick a frame table and a sprite cache. configure sets the phase, the target
 * and the tracks to visit. render advances frames through advanceStep, which moves phase 0 to 2
 * and phase 1 to 3 when a table ends. updateTracks moves the entity and spawned layers and, for
 * phases 0 and 3, returns the phase to -1. Both frame caches are static, so every instance draws
 * from the same pair.
 */
package unnamed;

public final class PatternPlayer extends ParserContext {
	private static CacheEntry primaryCache;
	private static CacheEntry secondaryCache;

	private int stepIndex;

	private int savedPriority;

	private boolean sequenceActive;

	private SpriteLoader leftTrack;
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
	/**
	 * Indexed directly by phase, so phase must be 0 to 3 whenever render reaches advanceStep:
	 * phase 2 cycles table C and phase 3 cycles table D.
	 */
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
		// -1 is the idle phase, in which update and render fall back to the superclass.
		phase = -1;
		// load the cached framesets
		primaryCache = null;
		primaryCache = new CacheEntry();
		final String path = StringDecoder.decode("") + Canvas2.variant
				+ StringDecoder.decode("") + 102 + StringDecoder.decode("");
		try {
			// Parse or image failures are ignored, and the field is replaced by the
			// SpriteLoader.request result either way, so that result is what render draws with.
			primaryCache.parseFrameData(path);
			primaryCache.animFrames = GameUtils
					.loadImageSafe(StringDecoder.decode(""));
		} catch (Exception _ex) {
		}
		primaryCache = SpriteLoader.request(102);
		secondaryCache = null;
		secondaryCache = new CacheEntry();
		final String path2 = StringDecoder.decode("") + Canvas2.variant
				+ StringDecoder.decode("") + 103 + StringDecoder.decode("");
		try {
			secondaryCache.parseFrameData(path2);
			secondaryCache.animFrames = GameUtils
					.loadImageSafe(StringDecoder.decode(""));
		} catch (Exception _ex) {
		}
		secondaryCache = SpriteLoader.request(103);
	}

	// initialization of the animation's behaviors
	public final void initialize(final int packetHeader) {
		// create the left track at the current position
		leftTrack = new SpriteLoader(105, posX, attackMode + 20, 2, 1, -1);
		LayerRegistry.addLayer(leftTrack);
		// reuse the current context when its kind matches
		if (packetHeader == ParserContext.currentTimeMillis().kind) {
			rightTrack = ParserContext.currentTimeMillis();
		} else {
			rightTrack = Cursor.createTrack(packetHeader);
		}
	}

	public final void advanceStep(final int[] steps) {
		if (phase == 0) {
			// Step 11 of phase 0 starts the plate run that updateTracks carries out on even ticks.
			if (stepIndex == 11) {
				sequenceActive = true;
				LayerRegistry.addLayer(new SpriteLoader(19, posX,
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
		// Other phases wrap to 0 after the last entry, so phase 2 loops its 26 entries until
		// configure changes the phase.
		stepIndex++;
		if (stepIndex > steps.length - 1) {
			stepIndex = 0;
		}
		currentValue = steps[stepIndex];
	}

	public final void configure(final byte enemyType,
			final short posX, final short posY, final ParserContext[] tracks,
			final int[] ids) {
		// render indexes lengthTables with this byte, so a value above 3 would fail there.
		phase = enemyType;
		targetX = posX;
		targetY = posY;
		// remember the facing direction and turn towards the target
		savedPriority = flagsDefault;
		flagsDefault = targetX > this.posX ? 1 : -1;
		this.tracks = tracks;
		// Parallel to tracks: each track's animation is set from the id at the same index, so ids
		// needs at least as many entries.
		this.trackIds = ids;
	}

	public final void updateTracks() {
		if (rightTrack != null) {
			// Once the left track's step reaches 30, it closes a quarter of the gap to this entity
			// each tick; for example, a gap of 100 shrinks by 25.
			if (leftTrack.step >= 30) {
				leftTrack.offsetX += (this.posX - leftTrack.offsetX) / 4;
				leftTrack.offsetY += (attackMode - leftTrack.offsetY) / 4;
				// make the right track snap to the left one to follow its
				// movement
				rightTrack.posX = leftTrack.offsetX;
				rightTrack.attackMode = leftTrack.offsetY;
				rightTrack.attached = true;
			} else {
				// make the left track follow the right track
				leftTrack.lastFrame = leftTrack.offsetX > rightTrack.posX ? 1 : 0;
				leftTrack.offsetX += (rightTrack.posX - leftTrack.offsetX) / 3;
				leftTrack.offsetY += (rightTrack.attackMode - leftTrack.offsetY) / 3;
			}
		}
		if (phase == -1) {
			super.updateTracks();
			return;
		}
		// trigger the second part of the animation
		if (phase == 0 && sequenceActive) {
			if (main.GameRegistry.tickCount % 2 == 0) {
				// Each even tick adds one plate 30 further toward the target. With posX 100 and
				// targetX 200, plates land at 130, 160, 190 and 220, and the fourth ends the run.
				drift += targetX > this.posX ? 30 : -30;
				final SpriteLoader plate = new SpriteLoader(103, this.posX + drift,
						attackMode + 20, 2, 1, -1);
				plate.lastFrame = targetX > this.posX ? 0 : 1;
				LayerRegistry.addLayer(plate);
				if (flagsDefault == 1 && this.posX + drift >= targetX
						|| flagsDefault == -1 && this.posX + drift <= targetX) {
					sequenceActive = false;
					phase = -1;
					stepIndex = 0;
					drift = 0;
					flagsDefault = savedPriority;
					// Ending the run resets the animation of every track at once.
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
			// A gap of 90 shrinks to 60, 40, 27 and then 18 under integer division, and the
			// 20-unit check then snaps to the target.
			posX += (targetX - this.posX) / 3;
			attackMode += (targetY - attackMode) / 3;
			if (main.GameRegistry.tickCount % 5 == 0) {
				LayerRegistry.addLayer(new SpriteLoader(19, this.posX, attackMode, 2,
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
				// After the last track, the approach phase ends and the index starts over for the
				// next run.
				if (trackIndex == this.tracks.length) {
					// reset
					phase = -1;
					trackIndex = 0;
				}
			}
		}
	}

	// render the sequence of each part of the animation
	public final void render(final Canvas2 g) {
		if (phase == -1) {
			super.render(g);
			return;
		}
		paintBase(g);
		// The shake offset is undone after drawing, so later drawing is not shifted.
		g.translate(0, main.GameRegistry.shakeOffset);
		// Frames advance once per render call, so the phase change made by advanceStep happens
		// before the cache is chosen.
		advanceStep(lengthTables[phase]);
		if (phase == 0 || phase == 1) {
			primaryCache.renderAtOrigin(g, currentValue, posX, attackMode + drawOffsetY,
					flagsDefault == 1 ? 0 : 1, 2);
		} else {
			secondaryCache.renderAtOrigin(g, currentValue, posX, attackMode
					+ drawOffsetY, flagsDefault == 1 ? 0 : 1, 2);
		}
		g.translate(0, -main.GameRegistry.shakeOffset);
	}
}
