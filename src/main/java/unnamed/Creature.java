/*
 * Models a creature that falls from its spawn point onto a ground row found below it, can carry an
 * attached entity down, then rises off the top of the screen and removes itself. The constructor
 * settles the ground row and lazily loads images that all instances share, and registerMonster
 * adds an instance to the static allMonsters list. On each tick, update moves stepSize, the drawn
 * vertical position, toward posY while attacking and holds it there on landing. It then lifts
 * stepSize during chasing until it passes -80. Difficulty 0–2 uses one image per level and an
 * eased fall, while higher values share two frames, a shadow and an accelerating fall.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class Creature {
	public int posX;
	/**
	 * Ground row the creature lands on, found by the constructor; stepSize moves toward it.
	 */
	private int posY;
	/**
	 * Value 1 selects the first choice in each of drawBody's stage tests.
	 */
	private int stage;
	/**
	 * Index into GameScreen5.handlers for the tile drawn while flashing.
	 */
	private int originX;
	/**
	 * 1 makes the attached entity ride down with the creature while attacking; 0 releases and
	 * reshows it while chasing.
	 */
	private int direction;
	/**
	 * Drawn vertical position; starts at 5, moves toward posY, and -80 marks the off-screen
	 * parking row.
	 */
	public int stepSize;
	public static LogVector allMonsters = new LogVector(StringDecoder.decode(""));
	/**
	 * 0–2 select their own image slot; any higher value uses slots 3 and 4, the shadow and the
	 * accelerating fall.
	 */
	private int difficulty;
	private static Image[] monsters = new Image[5];
	private static Image imgShadow;
	/**
	 * When true the attached entity is Builder.current() and the camera follows; otherwise it is
	 * whatever Level.scrollIntoView(score) returns, if not null.
	 */
	private boolean facingLeft;
	private boolean chasing;
	public boolean alive;
	private boolean attacking;
	private boolean hasJumped;
	/**
	 * Fall speed for difficulty above 2, grown by one every second tick.
	 */
	private int jumpStep;
	/**
	 * Counts ticks parked at -80 before a higher-difficulty creature is removed.
	 */
	private int dropTimer;
	/**
	 * Set on landing; enables drawShadow.
	 */
	private boolean collected;
	public int score;
	private boolean flashing;
	/**
	 * Counts ground ticks while attacking, restarts at 0 for chasing; drives both phase switches
	 * and frame choice.
	 */
	private int visibleTimer;
	/**
	 * Keeps the landing effect to a single spawn.
	 */
	private boolean landingEffectShown;
	private int timer;
	
	public Creature(int x, int y, int i, int type, int dir, boolean f, int diff) {
		this.hasJumped = false;
		this.jumpStep = 1;
		posX = x;
		this.stepSize = 5;
		posY = y;
		new StringBuffer().append(StringDecoder.decode("")).append(x).append(StringDecoder.decode("")).append(y).append(StringDecoder.decode("")).append(dir);
		MathUtil.reservedHookB();
		this.originX = i;
		this.direction = dir;
		facingLeft = f;
		stage = type;
		difficulty = diff;
		this.visibleTimer = 0;
		
		// move down in 12-pixel steps until a passable tile is found, then snap to the 24-pixel grid
		int maxTries = 100;
		
		// Bounded to 100 steps of 12 px; the snap floors to the 24 grid, e.g. 42 has remainder 18
		// and becomes 24.
		while (maxTries-- > 0) {
			this.posY += 12;
			if (GameState.isBlocked(x, this.posY, 2)) {
				if (this.posY%24 != 0) {
					this.posY -= this.posY%24;
				}
				break;
			}
		}
		
		new StringBuffer().append(StringDecoder.decode("")).append(this.posY).append(StringDecoder.decode(""));
		MathUtil.reservedHookB();
		// Every creature starts in the falling phase.
		this.attacking = true;
		this.chasing = false;
		
		// Image slots are static and filled only when still null, so later instances reuse them.
		if (this.difficulty > 2) {
			this.posY += 4;
			if (monsters[3] == null) {
				monsters[3] = GameUtils.loadImageSafe(StringDecoder.decode(""));
			}
			if (monsters[4] == null) {
				monsters[4] = GameUtils.loadImageSafe(StringDecoder.decode(""));
			}
			if (Creature.imgShadow == null) {
				Creature.imgShadow = GameUtils.loadImageSafe(StringDecoder.decode(""));
			}
		} else {
			if (monsters[this.difficulty] == null) {
				monsters[this.difficulty] = GameUtils.loadImageSafe(StringDecoder.decode("") + (this.difficulty + 1) + StringDecoder.decode(""));
			}
		}
		
		// hasJumped needs the spawn strictly inside the visible horizontal range and below row
		// 100; chasing uses it to gate the tick-14 event call.
		if ((x > GameScreen5.cameraX) && (x < GameScreen5.cameraX + main.GameRegistry.screenWidth) && (this.posY > 100)) {
			GameEvents.getInstance();
			GameEvents.getInstance();
			this.hasJumped = true;
			GameEvents.getInstance();
		}
	}
	
	public static void registerMonster(Creature monster) {
		Creature.allMonsters.addElement(monster);
	}
	
	public final void drawShadow(Canvas2 g) {
		// Drawn 20 px below the ground row, only for difficulty above 2 after landing.
		if (this.difficulty > 2) {
			if (this.collected) {
				g.drawImageAt(Creature.imgShadow, this.posX, this.posY + 20, Anchor.CENTER);
			}
		}
	}
	
	public final void drawBody(Canvas2 g) {
		if (!Builder.hidden) {
			// Culls on posX only; the vertical position is not tested.
			if ((this.posX >= GameScreen5.cameraX) && (this.posX <= GameScreen5.cameraX + main.GameRegistry.screenWidth)) {
				
				CellStyle style = GameScreen5.handlers[this.originX];
				
				int monsterSize = 0;
				int monsterHeight = 0;
				
				// Per-difficulty offsets for the flashing tile: distance from posX and height
				// above stepSize.
				if (this.difficulty == 0) {
					monsterSize = 15;
					monsterHeight = 40;
				}
				if (this.difficulty == 1) {
					monsterSize = 7;
					monsterHeight = 55;
				}
				if (this.difficulty == 2) {
					monsterSize = 18;
					monsterHeight = 52;
				}
				
				if (this.flashing && (this.difficulty < 3)) {
					// Stage 1 puts the tile right of posX with transform 0, otherwise left with 2,
					// the opposite of the body image's choice.
					TileSet.drawTileAt(g, style.frames[Builder.indices[0][0][0]].tileIndex, this.posX + (this.stage == 1 ? monsterSize : -monsterSize), this.stepSize - monsterHeight, (this.stage == 1 ? 0 : 2),
					        Anchor.TOP_LEFT);
				}
				
				if (this.difficulty < 3) {
					g.drawImageRegion(Creature.monsters[this.difficulty], 0, 0, Canvas2.imageWidth(Creature.monsters[this.difficulty]), Canvas2.imageHeight(Creature.monsters[this.difficulty]), (this.stage == 1 ? 2 : 0), this.posX,
					        this.stepSize, Anchor.CENTER);
				} else if (this.attacking) {
					if (this.visibleTimer > 10) {
						g.drawImageRegion(Creature.monsters[4], 0, 0, Canvas2.imageWidth(Creature.monsters[4]), Canvas2.imageHeight(Creature.monsters[4]), ((this.stage == 1) ? 2 : 0), (this.stage == 1 ? this.posX - 11 : this.posX + 11), this.stepSize + 2,
						        Anchor.CENTER);
					} else {
						g.drawImageRegion(Creature.monsters[3], 0, 0, Canvas2.imageWidth(Creature.monsters[3]), Canvas2.imageHeight(Creature.monsters[3]), ((this.stage == 1) ? 2 : 0), this.posX, this.stepSize, Anchor.CENTER);
					}
				}
				else if (this.visibleTimer < 20) {
					g.drawImageRegion(Creature.monsters[4], 0, 0, Canvas2.imageWidth(Creature.monsters[4]), Canvas2.imageHeight(Creature.monsters[4]), ((this.stage == 1) ? 2 : 0), (this.stage == 1 ? this.posX - 11 : this.posX + 11), this.stepSize + 2,
					        Anchor.CENTER);
				} else {
					g.drawImageRegion(Creature.monsters[3], 0, 0, Canvas2.imageWidth(Creature.monsters[3]), Canvas2.imageHeight(Creature.monsters[3]), ((this.stage == 1) ? 2 : 0), this.posX, this.stepSize, Anchor.CENTER);
				}
			}
		}
	}
	
	public final void update() {
		
		// Trail effects every third tick: at the drawn point before landing, or 16 px lower while
		// chasing; none once parked at -80.
		if ((this.difficulty > 2) && (this.alive)) {
			if (this.stepSize != 0 - 80) {
				if (this.attacking && (this.visibleTimer == 0)) {
					if (main.GameRegistry.tickCount%3 == 0) {
						Effects.spawn(1, this.posX, this.stepSize, 0);
					}
				} else if (this.chasing) {
					if (main.GameRegistry.tickCount%3 == 0) {
						Effects.spawn(1, this.posX, this.stepSize + 16, 1);
					}
				}
			}
		}
		
		this.timer++;
		if (this.timer > 3) {
			this.timer = 0;
		}
		
		if (this.attacking) {
			this.alive = true;
			this.flashing = !(this.direction == 0);
			if (this.difficulty < 3) {
				// Eased fall by an eighth of the gap: posY 200 and stepSize 5 give 24, then 21;
				// once the gap is under 8 it steps 1 and alive goes false.
				int d = (this.posY - this.stepSize) >> 3;
				if (d <= 0) {
					d = 1;
					alive = false;
				}
				this.stepSize += d;
			} else {
				if (main.GameRegistry.tickCount%2 == 0) {
					this.jumpStep++;
				}
				
				// If the gap is smaller than the next step, stepSize snaps to posY rather than
				// passing it.
				if ((this.posY - this.stepSize) < this.jumpStep) {
					this.stepSize = this.posY;
					this.alive = false;
				} else {
					this.stepSize += this.jumpStep;
				}
			}
			
			// With direction 1 the entity is pinned 30 px above stepSize with stepIndex 4; for
			// Builder.current() the camera centres on it and sharedState.dirty is cleared.
			if (this.facingLeft) {
				if (this.direction == 1) {
					if (Builder.current().alive) {
						Builder.current().posX = posX;
						Builder.current().attackMode = this.stepSize - 30;
						Builder.current().stepIndex = 4;
						GameScreen5.cameraX = posX - GameScreen5.viewWidth / 2;
						GameScreen5.cameraY = this.stepSize - Level.bonusTimer - 1;
						
						Level.sharedState.dirty = false;
					}
				}
			} else {
				if (Level.scrollIntoView(score) != null) {
					if (this.direction == 1) {
						if (Level.scrollIntoView(score).alive) {
							Level.scrollIntoView(score).posX = this.posX;
							Level.scrollIntoView(score).attackMode = this.stepSize - 30;
							Level.scrollIntoView(score).stepIndex = 4;
						}
					}
				}
			}
			
			// landed on a passable tile near the target position
			if ((MathUtil.abs(this.stepSize - this.posY) < 50) && GameState.isBlocked(this.posX, this.stepSize, 2)) {
				// Landing needs a gap under 50 px and a blocked tile at the drawn position.
				this.collected = true;
				if (this.difficulty < 3) {
					GameEvents.getInstance();
					// Same floor-to-24 snap as the constructor; more than 10 ground ticks switch
					// to chasing.
					if (this.stepSize%24 != 0) {
						this.stepSize -= this.stepSize%24;
					}
					this.visibleTimer++;
					if (this.visibleTimer > 10) {
						this.visibleTimer = 0;
						this.attacking = false;
						this.chasing = true;
						this.alive = false;
					}
					// A carried entity is marked not alive while the creature sits on the ground.
					if (this.direction == 1) {
						if (this.facingLeft) {
							Builder.current().alive = false;
						} else if (Level.scrollIntoView(this.score) != null) {
							Level.scrollIntoView(this.score).alive = false;
						}
						this.flashing = false;
					}
				} else {
					// Snaps exactly to posY, spawns the landing effect once, sets
					// Level.effectTimer and waits more than 30 ticks before chasing.
					this.stepSize = this.posY;
					if (!this.landingEffectShown) {
						Effects.spawn(92, this.posX + 4, this.stepSize + 14, 0);
						Level.effectTimer = 10;
						this.landingEffectShown = true;
					}
					this.visibleTimer++;
					if (this.visibleTimer > 30) {
						this.visibleTimer = 0;
						this.attacking = false;
						this.chasing = true;
						this.alive = false;
					}
					if (this.direction == 1) {
						if (this.facingLeft) {
							Builder.current().alive = false;
						} else if (Level.scrollIntoView(this.score) != null) {
							Level.scrollIntoView(this.score).alive = false;
						}
						this.flashing = false;
					}
				}
			}
		} else if (this.chasing) {
			this.visibleTimer++;
			if (this.visibleTimer > 30) {
				// Rise speed grows with the gap, capped at 30: stepSize 200 with posY 200 gives d
				// 3, so 197.
				int d = (this.posY + 24 - this.stepSize) >> 3;
				if (d > 30) {
					d = 30;
				}
				this.stepSize -= d;
				this.alive = true;
			} else {
				if ((this.visibleTimer == 14) && this.hasJumped) {
					GameEvents.getInstance();
				}
				// Ticks 1–12 hide the entity, set stepIndex 3 unless it is 14, and set velocityY
				// -3; from tick 13 the next block also runs and, coming later, leaves it alive and
				// flashing.
				if ((this.visibleTimer > 0) && (this.direction == 0)) {
					if (this.facingLeft) {
						Builder.current().alive = false;
						if (Builder.current().stepIndex != 14) {
							Builder.current().stepIndex = 3;
						}
						Builder.current().velocityY = -3;
					} else if (Level.scrollIntoView(this.score) != null) {
						Level.scrollIntoView(this.score).alive = false;
						if (Level.scrollIntoView(this.score).stepIndex != 14) {
							Level.scrollIntoView(this.score).stepIndex = 3;
						}
						Level.scrollIntoView(this.score).velocityY = -3;
					}
					this.flashing = false;
				}
				if ((this.visibleTimer > 12) && (this.direction == 0)) {
					if (this.facingLeft) {
						Builder.current().alive = true;
					} else if (Level.scrollIntoView(this.score) != null) {
						Level.scrollIntoView(this.score).posX = this.posX;
						Level.scrollIntoView(this.score).attackMode = this.stepSize;
						Level.scrollIntoView(this.score).alive = true;
					}
					this.flashing = true;
				}
			}
			
			// The camera follows the rising creature for direction 0; direction 1 sets dirty again
			// after carrying cleared it.
			if (this.facingLeft) {
				if (this.direction == 0) {
					GameScreen5.cameraX = this.posX - GameScreen5.viewWidth / 2;
					GameScreen5.cameraY = this.stepSize - Level.bonusTimer - 1;
				}
				if (this.direction == 1) {
					Level.sharedState.dirty = true;
				}
			}
			
			// Runs each tick while above -80; difficulty 0–2 removes itself at once, higher values
			// park at -80 and leave after more than 80 ticks.
			if (this.stepSize <= 0 - 80) {
				if (this.facingLeft && (this.direction == 0)) {
					Hud.enabled = false;
					Builder.visible = true;
				}
				if (!this.facingLeft) {
					if (Level.scrollIntoView(this.score) != null) {
						if (this.direction == 0) {
							Level.otherPlayers.removeElement(Level.scrollIntoView(this.score));
						}
					}
				}
				
				if (this.difficulty < 3) {
					Creature.allMonsters.removeElement(this);
				} else {
					this.stepSize = 0 - 80;
					this.dropTimer++;
					if (this.dropTimer > 80) {
						this.dropTimer = 0;
						Creature.allMonsters.removeElement(this);
					}
				}
			}
		}
		
		// Dust layer every fifth tick near the ground, only for difficulty 0–2 while alive.
		if (this.alive && (this.difficulty < 3) && (MathUtil.abs(this.stepSize - this.posY) <= 50) && (main.GameRegistry.tickCount%5 == 0)) {
			LayerRegistry.addLayer(new SpriteLoader(19, this.posX, this.posY + 20, 2, 1, -1));
		}
	}
}
