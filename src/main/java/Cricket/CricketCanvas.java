/*
 * Runs a cricket batting game on a full-screen MIDP canvas. run keeps requesting repaints, and
 * each paint reads the static GameResources.counter to choose a screen. On the play and target
 * screens, paint first runs one tick of updateGame: ball movement, bat and stump collisions, run
 * scoring, over counting and win or tie checks. Pointer and key callbacks dispatch on the same
 * counter to per-screen handlers, which change screens by assigning it and mostly call resetState
 * when a match starts or ends. Game data lives in one shared GameResources object, and
 * RecordStorage keeps the unlocked level and score. Timed screens count paints, so their length
 * follows the repaint rate.
 */
package Cricket;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The instance is the drawing surface, the Runnable whose loop requests frames, and the receiver
 * of the platform's pointer and key callbacks. paint and every input handler read and write the
 * same state object.
 */
public final class CricketCanvas extends Canvas implements Runnable {
	/**
	 * Loops without end, sleeping zero milliseconds and then calling repaint. repaint only queues
	 * a request, so the real frame rate is whatever the platform manages. The logo, splash and
	 * over-complete screens count paints, and the play screen steps its physics once per paint, so
	 * game speed depends on that rate. An InterruptedException is printed and the loop carries on.
	 */
	public final void run() {
		while (true) {
			try {
				Thread.sleep(0L);
				this.repaint();
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Builds the state object, switches to full-screen mode, loads resources and opens storage.
	 * When readCricketValue returns 0, it writes the marker "1", the current unlockedLevel and the
	 * initial score records, so the reads that follow find data. It then loads the unlocked level
	 * and score slot 1 into state, caches the canvas size, sets playerShotType to 3, starts the
	 * screen sequence at 1 (logo) and clears the match fields.
	 */
	CricketCanvas(CricketMIDlet midlet) {
		new Random();
		this.midlet = midlet;
		state = new GameResources();
		this.setFullScreenMode(true);
		state.loadResources();
		saveData = new RecordStorage();
		if (this.saveData.readCricketValue() == 0) {
			this.saveData.addCricketRecord("1");
			this.saveData.addLevelRecord("" + this.state.unlockedLevel);
			this.saveData.initScoreRecords();
		}

		this.state.unlockedLevel = this.saveData.readLevelValue();
		this.state.savedScore = this.saveData.readScore(1);
		// Read after setFullScreenMode, so the cached size is the full-screen area. xOffset and
		// yOffset serve as the screen width and height in nearly all layout and hit-box arithmetic
		// below. drawTeamSelection and handleTeamSelectTouch call getWidth and getHeight directly
		// instead.
		this.state.xOffset = this.getWidth();
		this.state.yOffset = this.getHeight();
		GameResources.counter = 1;
		this.state.playerShotType = 3;
		this.resetState();
	}

	/**
	 * Restores the opening match values. Score, balls, overs, animation counters and timers go to
	 * zero, with no swing and no touch. The ball is parked at (1000, 210) and falling, the stumps
	 * sit at (20, 300), and the over limits for levels 1 to 4 are 3, 6, 9 and 12. The target roll
	 * counters go back to 0, so updateGame rolls a new target for the next match. currentLevel,
	 * deliveryType, isMusicOn, selectedLevel, the high scores, the level targets and the logo and
	 * splash frame counts are not touched and carry over. Some fields are assigned twice with the
	 * same value.
	 */
	private void resetState() {
		state.isTouched = false;
		state.batButtonPressed = 0;
		state.ballsInOver = 0;
		state.ballsPlayed = 0;
		state.oversPlayed = 0;
		state.runs = 0;
		state.wickets = 0;
		state.isSwinging = false;
		state.isBallFalling = true;
		// Parks the ball right of the 800 line, so the first updateGame call clears wicketCounted.
		// Because isTouched is false, the ball stays parked until the player touches the play
		// screen.
		state.ballPosX = 1000;
		state.batPoint1X = 0;
		state.batPoint1Y = 0;
		state.batPoint2X = 0;
		state.batPoint2Y = 0;
		state.batPoint3X = 0;
		state.batPoint3Y = 0;
		state.batPoint4X = 0;
		state.batPoint4Y = 0;
		state.batPoint5X = 0;
		state.batPoint5Y = 0;
		state.stumpsX = 20;
		state.stumpsY = 300;

		// Stacks the five run markers down the right edge, each right-aligned to the screen width.
		// The six-run image height h sets the row pitch: six at 0, four at h, three at 2h, two at
		// 3h and one at 4h. With h = 40 the rows start at 0, 40, 80, 120 and 160. drawGame
		// recomputes the same values on every frame.
		state.oneRunX = state.xOffset - state.oneRunImage.getWidth();
		state.oneRunY = state.sixRunImage.getHeight() << 2;
		state.twoRunX = state.xOffset - state.twoRunImage.getWidth();
		state.twoRunY = state.sixRunImage.getHeight() * 3;
		state.threeRunX = state.xOffset - state.threeRunImage.getWidth();
		state.threeRunY = state.sixRunImage.getHeight() << 1;
		state.fourRunX = state.xOffset - state.fourRunImage.getWidth();
		state.fourRunY = state.sixRunImage.getHeight();
		state.sixRunX = state.xOffset - state.sixRunImage.getWidth();
		state.sixRunImage.getHeight();
		state.sixRunY = 0;
		state.isBouncing = false;
		state.ballPosY = 210;
		state.spinAmount = 0;
		state.fielderCount = 0;
		state.fieldIndex = 0;
		state.targetRolls1 = 0;
		state.targetRolls2 = 0;
		state.targetRolls3 = 0;
		state.targetRolls4 = 0;
		state.oversPlayed = 0;
		state.isRunOut = false;
		// These limits only feed the "overs;balls:limit" text in drawGame. updateGame compares
		// against the literal over counts 3, 6, 9 and 12 and the ball totals 18, 36, 54 and 72, so
		// changing these alone alters only the display.
		state.oversLimit1 = 3;
		state.oversLimit2 = 6;
		state.oversLimit3 = 9;
		state.oversLimit4 = 12;
		state.wicketRolls1 = 0;
		state.wicketRolls2 = 0;
		state.wicketRolls3 = 0;
		state.wicketRolls4 = 0;
		state.isFielding = false;
		state.ballsPlayed = 0;
		state.sceneCounter = 0;
		state.sceneTimer = 0;
		state.overCompleteFrames = 0;
		state.fieldingTimer = 0;
		state.runs = 0;
		state.wickets = 0;
		state.targetRolls1 = 0;
		state.targetRolls2 = 0;
		state.targetRolls3 = 0;
		state.targetRolls4 = 0;
		state.playerTeam = 0;
		state.opponentTeam = 0;
		state.bonusTimer = 0;
		state.isWaiting = false;
		state.roundTimer = 0;
		state.animFrame = 0;
	}

	/**
	 * Requests garbage collection, then draws the screen chosen by GameResources.counter. Screens
	 * 1 and 2 show their full-screen image for 30 paints each, counted by logoFrames and
	 * splashFrames, then move on to 2 and 3; the paint that switches draws nothing. The play (4)
	 * and target (14) screens also run game logic. Values without a case, including 16 to 20, draw
	 * nothing.
	 */
	protected final void paint(Graphics graphics) {
		System.gc();
		switch (GameResources.counter) {
		case 1:
			if (this.state.logoFrames < 30) {
				graphics.drawImage(this.state.logoImage, 0, 0, 0);
				this.state.logoFrames++;
			} else {
				GameResources.counter = 2;
			}
			break;

		case 2:
			if (this.state.splashFrames < 30) {
				graphics.drawImage(this.state.splashImage, 0, 0, 0);
				this.state.splashFrames++;
			} else {
				GameResources.counter = 3;
			}
			break;
		case 3:
			drawMainMenu(graphics);
			break;

		case 4:
			drawGame(graphics);
			break;

		case 5:
			drawAbout(graphics);
			break;

		case 6:
			drawInstructions(graphics);
			break;

		case 7:
			drawPauseMenu(graphics);
			break;

		case 8:
			drawMatchResult(graphics);
			break;

		case 9:
			drawIPSIntro(graphics);
			break;

		case 10:
			drawHighScores(graphics);
			break;

		case 11:
			drawLevelPicker(graphics);
			break;

		case 12:
			drawTeamSelection(graphics);
			break;

		case 13:
			drawLevelMenu(graphics);
			break;

		case 14:
			drawTarget(graphics);
			break;
		case 15:
			drawOverComplete(graphics);
			break;
		case 17:
		case 18:
		case 19:
		case 20:
		default:
			break;

		case 21:
			drawMatchWon(graphics);
			break;

		case 22:
			drawMatchTie(graphics);
			break;
		}
		// Runs after the screen's drawing. When music is off, any clip that drawMatchResult or
		// drawMatchWon requested in this same paint is stopped before the frame ends. All six
		// clips are stopped on every frame while isMusicOn is false.
		if (!this.state.isMusicOn) {
			this.state.stopGwMusic();
			this.state.stopGoMusic();
			this.state.stopBatMusic();
			this.state.stopFoursixMusic();
			this.state.stopOnetwothreeMusic();
			this.state.stopStumpoutMusic();
		}
	}

	/**
	 * One play-screen frame. updateGame advances the simulation first, then the scene is painted
	 * back to front: ground, tap prompt, score, bounce mark, batsman, ball, stumps, run markers,
	 * overs text, flags, bat button, target and pause button. The positions drawn are therefore
	 * those after this tick's movement and collisions.
	 */
	private void drawGame(Graphics graphics) {
		updateGame();
		// Set after updateGame and cleared by drawTarget. drawTarget calls updateGame with this
		// flag false, so rolling the target there counts no deliveries. The first play-screen tick
		// also runs with it false, and later ticks count balls and overs.
		this.state.isFielding = true;
		graphics.drawImage(this.state.groundImage, 0, 0, 0);
		// isTouched is set by any touch on the play screen in handleBattingTouch and cleared by
		// resetState. Until then the prompt shows and updateGame does not move the ball.
		if (!this.state.isTouched) {
			graphics.drawImage(this.state.tapToStartImage, this.state.xOffset / 2 - this.state.tapToStartImage.getWidth() / 2,
					this.state.yOffset / 2 - this.state.tapToStartImage.getHeight() / 2, 0);
		}
		this.state.drawDigits(graphics, this.state.runs + ":" + this.state.wickets,
				(int) (this.state.xOffset / 2 - this.state.scoreboardImage.getWidth() / 1.3F),
				(int) (this.state.yOffset - this.state.scoreboardImage.getHeight() * 1.3F));
		graphics.drawImage(this.state.bounceMarkImage, this.state.bounceMarkX, this.state.bounceMarkY, 0);
		if (this.state.isSwinging) {
			// Shot animation: advance a frame every second paint
			if (this.state.fielderCount > 1) {
				// After the last frame, fieldIndex returns to 0 and isSwinging clears, so a swing
				// of N frames takes about 2N paints. fielderCount is not reset when a swing ends,
				// so the next swing's first step may come a paint early. updateGame's 57-tick
				// timer can also reset fieldIndex to 0, which restarts a swing in progress.
				if (this.state.fieldIndex < this.state.batsmanShotFrames.length - 1) {
					this.state.fieldIndex++;
				} else {
					this.state.fieldIndex = 0;
					this.state.isSwinging = false;
				}
				this.state.fielderCount = 0;
			}
			this.state.fielderCount++;
			// Bat hit points for the current shot frame
			switch (this.state.fieldIndex) {
			case 5:
				this.state.batPoint1X = 170;
				this.state.batPoint1Y = 365;
				this.state.batPoint2X = 175;
				this.state.batPoint2Y = 340;
				this.state.batPoint3X = 180;
				this.state.batPoint3Y = 315;
				break;
			case 6:
				this.state.batPoint1X = 245;
				this.state.batPoint1Y = 340;
				this.state.batPoint2X = 240;
				this.state.batPoint2Y = 315;
				this.state.batPoint3X = 235;
				this.state.batPoint3Y = 290;
				this.state.batPoint4X = 200;
				this.state.batPoint4Y = 310;
				this.state.batPoint5X = 210;
				this.state.batPoint5Y = 352;
				break;
			case 7:
				this.state.batPoint1X = 270;
				this.state.batPoint1Y = 310;
				this.state.batPoint2X = 255;
				this.state.batPoint2Y = 297;
				this.state.batPoint3X = 240;
				this.state.batPoint3Y = 285;
				break;
			case 8:
				this.state.batPoint1X = 280;
				this.state.batPoint1Y = 280;
				this.state.batPoint4X = 0;
				this.state.batPoint4Y = 0;
				this.state.batPoint5X = 0;
				this.state.batPoint5Y = 0;
				break;
			default:
				this.state.batPoint1X = 0;
				this.state.batPoint1Y = 0;
				this.state.batPoint2X = 0;
				this.state.batPoint2Y = 0;
				this.state.batPoint3X = 0;
				this.state.batPoint3Y = 0;
				break;
			}
			// The shot frame is drawn at a fixed spot. x is the idle frame width divided by 3.5,
			// and y is half the screen height less a third of the idle frame height. A 140 by 210
			// idle frame on a 480-high screen gives (40, 170).
			graphics.drawImage(this.state.batsmanShotFrames[this.state.fieldIndex],
					(int) (this.state.batsmanIdleFrames[0].getWidth() / 3.5F),
					this.state.yOffset / 2 - this.state.batsmanIdleFrames[0].getHeight() / 3, 0);
			System.out.println("+use team no+" + this.state.playerTeam);
			// Overlays the playerTeam image on the batsman, nudged per shot frame so it follows
			// the pose. The base x is half the screen width less 0.9 times batsmanImage's width,
			// and the base y is the screen height less 1.1 times its height. On a 640 by 480
			// screen with a 100 by 200 image, frame 0 lands at x 320 − 90 − 21 = 209 and y 480 −
			// 220 + 1 = 261. Frames 8 and 9 use the full width instead of 0.9, and frames above 9
			// get no overlay.
			if (this.state.fieldIndex == 0) {
				graphics.drawImage(this.state.batsmanTeamImages[this.state.playerTeam],
						(int) (this.state.xOffset / 2 - this.state.batsmanImage.getWidth() * 0.9F - 21.0F),
						(int) (this.state.yOffset - this.state.batsmanImage.getHeight() * 1.1F + 1.0F), 0);
			}
			if (this.state.fieldIndex == 1) {
				graphics.drawImage(this.state.batsmanTeamImages[this.state.playerTeam],
						(int) (this.state.xOffset / 2 - this.state.batsmanImage.getWidth() * 0.9F - 12.0F),
						(int) (this.state.yOffset - this.state.batsmanImage.getHeight() * 1.1F + 5.3), 0);
			}
			if (this.state.fieldIndex == 2) {
				graphics.drawImage(this.state.batsmanTeamImages[this.state.playerTeam],
						(int) (this.state.xOffset / 2 - this.state.batsmanImage.getWidth() * 0.9F - 7.0F),
						(int) (this.state.yOffset - this.state.batsmanImage.getHeight() * 1.1F + 10.3), 0);
			}
			if (this.state.fieldIndex == 3) {
				graphics.drawImage(this.state.batsmanTeamImages[this.state.playerTeam],
						(int) (this.state.xOffset / 2 - this.state.batsmanImage.getWidth() * 0.9F - 7.0F),
						(int) (this.state.yOffset - this.state.batsmanImage.getHeight() * 1.1F + 12.6), 0);
			}
			if (this.state.fieldIndex == 4) {
				graphics.drawImage(this.state.batsmanTeamImages[this.state.playerTeam],
						(int) (this.state.xOffset / 2 - this.state.batsmanImage.getWidth() * 0.9F - 6.1),
						(int) (this.state.yOffset - this.state.batsmanImage.getHeight() * 1.1F + 7.0F), 0);
			}
			if (this.state.fieldIndex == 5) {
				graphics.drawImage(this.state.batsmanTeamImages[this.state.playerTeam],
						(int) (this.state.xOffset / 2 - this.state.batsmanImage.getWidth() * 0.9F - 7.0F),
						(int) (this.state.yOffset - this.state.batsmanImage.getHeight() * 1.1F + 6.5), 0);
			}
			if (this.state.fieldIndex == 6) {
				graphics.drawImage(this.state.batsmanTeamImages[this.state.playerTeam],
						(int) (this.state.xOffset / 2 - this.state.batsmanImage.getWidth() * 0.9F - 7.0F),
						(int) (this.state.yOffset - this.state.batsmanImage.getHeight() * 1.1F + 3.0F), 0);
			}
			if (this.state.fieldIndex == 7) {
				graphics.drawImage(this.state.batsmanTeamImages[this.state.playerTeam],
						(int) (this.state.xOffset / 2 - this.state.batsmanImage.getWidth() * 0.9F - 12.0F),
						(int) (this.state.yOffset - this.state.batsmanImage.getHeight() * 1.1F - 2.0F), 0);
			}
			if (this.state.fieldIndex == 8) {
				graphics.drawImage(this.state.batsmanTeamImages[this.state.playerTeam],
						(int) ((float) (this.state.xOffset / 2) - this.state.batsmanImage.getWidth() + 9.0F),
						(int) (this.state.yOffset - this.state.batsmanImage.getHeight() * 1.1F - 6.0F), 0);
			}
			if (this.state.fieldIndex == 9) {
				graphics.drawImage(this.state.batsmanTeamImages[this.state.playerTeam],
						(int) ((float) (this.state.xOffset / 2) - this.state.batsmanImage.getWidth()),
						(int) (this.state.yOffset - this.state.batsmanImage.getHeight() * 1.1F - 8.0F), 0);
			}
		} else {
			// Idle animation: advance a frame every sixth paint
			if (this.state.idleFrameDelay > 5) {
				// Steps the idle index up one at a time and wraps it to 0 once it reaches the last
				// frame. The extra check keeps the index from passing 7. With eight or fewer idle
				// frames it cycles through all of them; with more, it holds at 7.
				if (this.state.spinAmount < this.state.batsmanIdleFrames.length - 1) {
					if (this.state.spinAmount < 7) {
						this.state.spinAmount++;
					}
				} else {
					this.state.spinAmount = 0;
				}
				this.state.idleFrameDelay = 0;
			}
			this.state.idleFrameDelay++;
			graphics.drawImage(this.state.batsmanIdleFrames[this.state.spinAmount],
					(int) (this.state.batsmanIdleFrames[0].getWidth() / 3.5F),
					this.state.yOffset / 2 - this.state.batsmanIdleFrames[0].getHeight() / 3, 0);
			System.out.println("+use team no+" + this.state.playerTeam);
			// Same overlay as the swing branch but keyed to the idle frame. It uses a 1.1 width
			// factor and offsets of 7 to 10 pixels left and 5 to 7 pixels up. Idle frames above 7
			// get no overlay.
			if (this.state.spinAmount == 0) {
				graphics.drawImage(this.state.batsmanTeamImages[this.state.playerTeam],
						(int) (this.state.xOffset / 2 - this.state.batsmanImage.getWidth() * 1.1F - 7.0F),
						(int) (this.state.yOffset - this.state.batsmanImage.getHeight() * 1.1F - 7.0F), 0);
			}
			if (this.state.spinAmount == 1) {
				graphics.drawImage(this.state.batsmanTeamImages[this.state.playerTeam],
						(int) (this.state.xOffset / 2 - this.state.batsmanImage.getWidth() * 1.1F - 7.0F),
						(int) (this.state.yOffset - this.state.batsmanImage.getHeight() * 1.1F - 7.0F), 0);
			}
			if (this.state.spinAmount == 2) {
				graphics.drawImage(this.state.batsmanTeamImages[this.state.playerTeam],
						(int) (this.state.xOffset / 2 - this.state.batsmanImage.getWidth() * 1.1F - 7.0F),
						(int) (this.state.yOffset - this.state.batsmanImage.getHeight() * 1.1F - 6.0F), 0);
			}
			if (this.state.spinAmount == 3) {
				graphics.drawImage(this.state.batsmanTeamImages[this.state.playerTeam],
						(int) (this.state.xOffset / 2 - this.state.batsmanImage.getWidth() * 1.1F - 8.0F),
						(int) (this.state.yOffset - this.state.batsmanImage.getHeight() * 1.1F - 6.0F), 0);
			}
			if (this.state.spinAmount == 4) {
				graphics.drawImage(this.state.batsmanTeamImages[this.state.playerTeam],
						(int) (this.state.xOffset / 2 - this.state.batsmanImage.getWidth() * 1.1F - 8.0F),
						(int) (this.state.yOffset - this.state.batsmanImage.getHeight() * 1.1F - 6.0F), 0);
			}
			if (this.state.spinAmount == 5) {
				graphics.drawImage(this.state.batsmanTeamImages[this.state.playerTeam],
						(int) (this.state.xOffset / 2 - this.state.batsmanImage.getWidth() * 1.1F - 9.0F),
						(int) (this.state.yOffset - this.state.batsmanImage.getHeight() * 1.1F - 5.0F), 0);
			}
			if (this.state.spinAmount == 6) {
				graphics.drawImage(this.state.batsmanTeamImages[this.state.playerTeam],
						(int) (this.state.xOffset / 2 - this.state.batsmanImage.getWidth() * 1.1F - 9.0F),
						(int) (this.state.yOffset - this.state.batsmanImage.getHeight() * 1.1F - 5.0F), 0);
			}
			if (this.state.spinAmount == 7) {
				graphics.drawImage(this.state.batsmanTeamImages[this.state.playerTeam],
						(int) (this.state.xOffset / 2 - this.state.batsmanImage.getWidth() * 1.1F - 10.0F),
						(int) (this.state.yOffset - this.state.batsmanImage.getHeight() * 1.1F - 5.0F), 0);
			}
		}
		// Collision tests in updateGame size the ball by ballImage's width and height, not by this
		// sprite's.
		graphics.drawImage(this.state.ballSprites[0], this.state.ballPosX, this.state.ballPosY, 0);
		// Marker positions are reset to their right-aligned bases on every frame before the slide
		// step below. A marker whose hit flag is set is therefore drawn 20 pixels right of its
		// base rather than moving further each frame. On a 640-wide screen with a 60-wide six
		// image, the six shows at x 600. updateGame tests run zones against these stored values on
		// the next tick.
		this.state.oneRunX = this.state.xOffset - this.state.oneRunImage.getWidth();
		this.state.oneRunY = this.state.sixRunImage.getHeight() << 2;
		this.state.twoRunX = this.state.xOffset - this.state.twoRunImage.getWidth();
		this.state.twoRunY = this.state.sixRunImage.getHeight() * 3;
		this.state.threeRunX = this.state.xOffset - this.state.threeRunImage.getWidth();
		this.state.threeRunY = this.state.sixRunImage.getHeight() << 1;
		this.state.fourRunX = this.state.xOffset - this.state.fourRunImage.getWidth();
		this.state.fourRunY = this.state.sixRunImage.getHeight();
		this.state.sixRunX = this.state.xOffset - this.state.sixRunImage.getWidth();
		this.state.sixRunImage.getHeight();
		this.state.sixRunY = 0;
		// updateGame runs earlier in this frame and sets stumpsHit whenever the ball's centre is
		// inside the stumps, so the broken image shows on every frame of overlap. Clearing the
		// flag here makes the stumps revert on the first frame after the ball has moved out.
		if (this.state.stumpsHit) {
			graphics.drawImage(this.state.stumpImages[1], this.state.stumpsX, this.state.stumpsY, 0);
			this.state.stumpsHit = false;
		} else {
			graphics.drawImage(this.state.stumpImages[0], this.state.stumpsX, this.state.stumpsY, 0);
		}
		// Slide the scored run marker out to the right
		if (this.state.isBallHit) {
			// Only the marker whose flag updateGame set is shifted; the others are held at their
			// base. This block runs only while a hit ball is in play, so between deliveries all
			// five markers sit at their base.
			if (this.state.sixRunHit) {
				this.state.sixRunX += 20;
			} else {
				this.state.sixRunX = this.state.xOffset - this.state.sixRunImage.getWidth();
			}
			System.out.println("+6 Run+" + this.state.sixRunX);
			if (this.state.fourRunHit) {
				this.state.fourRunX += 20;
			} else {
				this.state.fourRunX = this.state.xOffset - this.state.fourRunImage.getWidth();
			}
			if (this.state.threeRunHit) {
				this.state.threeRunX += 20;
			} else {
				this.state.threeRunX = this.state.xOffset - this.state.threeRunImage.getWidth();
			}
			if (this.state.twoRunHit) {
				this.state.twoRunX += 20;
			} else {
				this.state.twoRunX = this.state.xOffset - this.state.twoRunImage.getWidth();
			}
			if (this.state.oneRunHit) {
				this.state.oneRunX += 20;
			} else {
				this.state.oneRunX = this.state.xOffset - this.state.oneRunImage.getWidth();
			}
		}
		graphics.drawImage(this.state.sixRunImage, this.state.sixRunX, this.state.sixRunY, 0);
		graphics.drawImage(this.state.fourRunImage, this.state.fourRunX, this.state.fourRunY, 0);
		graphics.drawImage(this.state.threeRunImage, this.state.threeRunX, this.state.threeRunY, 0);
		graphics.drawImage(this.state.twoRunImage, this.state.twoRunX, this.state.twoRunY, 0);
		graphics.drawImage(this.state.oneRunImage, this.state.oneRunX, this.state.oneRunY, 0);
		// Ten wickets on the play screen end the innings as a loss (screen 8). Requiring the
		// counter to be 4 keeps a win or tie that updateGame set in this same frame from being
		// replaced.
		if (this.state.wickets > 9 && GameResources.counter == 4) {
			GameResources.counter = 8;
		}
		// Shows overs, balls in the current over and the level's over limit as one string, for
		// example "2;4:6" on level 2 after 16 balls. Only levels 1 to 4 draw it; any other
		// currentLevel shows nothing.
		if (this.state.currentLevel == 1) {
			this.state.drawDigits(graphics, this.state.oversPlayed + ";" + this.state.ballsInOver + ":" + this.state.oversLimit1,
					(int) (this.state.scoreboardImage.getWidth() / 2.5F),
					(int) (this.state.yOffset - this.state.scoreboardImage.getHeight() * 1.3F));
		}
		if (this.state.currentLevel == 2) {
			this.state.drawDigits(graphics, this.state.oversPlayed + ";" + this.state.ballsInOver + ":" + this.state.oversLimit2,
					(int) (this.state.scoreboardImage.getWidth() / 2.5F),
					(int) (this.state.yOffset - this.state.scoreboardImage.getHeight() * 1.3F));
		}
		if (this.state.currentLevel == 3) {
			this.state.drawDigits(graphics, this.state.oversPlayed + ";" + this.state.ballsInOver + ":" + this.state.oversLimit3,
					(int) (this.state.scoreboardImage.getWidth() / 2.5F),
					(int) (this.state.yOffset - this.state.scoreboardImage.getHeight() * 1.3F));
		}
		if (this.state.currentLevel == 4) {
			this.state.drawDigits(graphics, this.state.oversPlayed + ";" + this.state.ballsInOver + ":" + this.state.oversLimit4,
					(int) (this.state.scoreboardImage.getWidth() / 2.5F),
					(int) (this.state.yOffset - this.state.scoreboardImage.getHeight() * 1.3F));
		}
		// Both flags share one row. y is half the screen height minus three and a half flag
		// heights minus 5; a 20-high flag on a 480-high screen gives 240 − 80 + 10 − 5 = 165. The
		// opponent flag starts one tenth of a flag width right of centre, and the player flag sits
		// 20 pixels left of it.
		graphics.drawImage(this.state.flagImages[this.state.playerTeam],
				this.state.xOffset / 2 + this.state.flagImages[0].getWidth() / 10 - 20,
				this.state.yOffset / 2 - (this.state.flagImages[0].getHeight() << 2) + this.state.flagImages[0].getHeight() / 2 - 5, 0);
		graphics.drawImage(this.state.flagImages[this.state.opponentTeam],
				this.state.xOffset / 2 + this.state.flagImages[0].getWidth() / 10,
				this.state.yOffset / 2 - (this.state.flagImages[0].getHeight() << 2) + this.state.flagImages[0].getHeight() / 2 - 5, 0);
		// batButtonPressed is raised by a FIRE key press or a touch on the button and cleared
		// right after drawing, so the 0.9-scaled pressed image lasts one frame per press. The
		// scaled copy keeps the same top-left corner, so it shrinks toward that corner. scaleImage
		// builds a new image on every call.
		if (this.state.batButtonPressed == 1) {
			graphics.drawImage(scaleImage(this.state.batButtonImage, 0.9, 0.9),
					this.state.xOffset - this.state.batButtonImage.getWidth() - 5,
					this.state.yOffset - this.state.batButtonImage.getHeight() - 5, 0);
		} else {
			graphics.drawImage(this.state.batButtonImage, this.state.xOffset - this.state.batButtonImage.getWidth() - 5,
					this.state.yOffset - this.state.batButtonImage.getHeight() - 5, 0);
		}
		this.state.batButtonPressed = 0;
		// Shows the level's target plus one, which is the run total that wins, because updateGame
		// declares a win only when runs exceed levelTarget. A rolled target of 20 appears as 21.
		if (this.state.currentLevel == 1) {
			this.drawNumber(graphics, this.state.levelTarget1 + 1,
					(int) (this.state.xOffset - this.state.scoreboardImage.getWidth() * 2.1),
					(int) (this.state.yOffset - this.state.scoreboardImage.getHeight() * 1.3F));
		}
		if (this.state.currentLevel == 2) {
			this.drawNumber(graphics, this.state.levelTarget2 + 1,
					(int) (this.state.xOffset - this.state.scoreboardImage.getWidth() * 2.1),
					(int) (this.state.yOffset - this.state.scoreboardImage.getHeight() * 1.3F));
		}
		if (this.state.currentLevel == 3) {
			this.drawNumber(graphics, this.state.levelTarget3 + 1,
					(int) (this.state.xOffset - this.state.scoreboardImage.getWidth() * 2.1),
					(int) (this.state.yOffset - this.state.scoreboardImage.getHeight() * 1.3F));
		}
		if (this.state.currentLevel == 4) {
			this.drawNumber(graphics, this.state.levelTarget4 + 1,
					(int) (this.state.xOffset - this.state.scoreboardImage.getWidth() * 2.1),
					(int) (this.state.yOffset - this.state.scoreboardImage.getHeight() * 1.3F));
		}
		// animFrame 9 is set by a press on the pause button in handleBattingTouch. The pressed
		// image is drawn slightly further right: 2.9 rather than 3.1 widths of scoreNumbers[1]
		// left of centre. This is the last drawing step, so the early return skips nothing else.
		if (this.state.animFrame == 9) {
			graphics.drawImage(this.state.pauseButtons[1],
					(int) (this.state.xOffset / 2 - this.state.scoreNumbers[1].getWidth() * 2.9),
					(int) (this.state.yOffset / 2 + this.state.scoreNumbers[1].getHeight()
							- this.state.scoreNumbers[1].getHeight() * 2.7F), 0);
			return;
		}
		graphics.drawImage(this.state.pauseButtons[0],
				(int) (this.state.xOffset / 2 - this.state.scoreNumbers[1].getWidth() * 3.1),
				(int) (this.state.yOffset / 2 + this.state.scoreNumbers[1].getHeight()
						- this.state.scoreNumbers[1].getHeight() * 2.7F), 0);
	}

	/**
	 * Shows the target panel and keeps rolling the level target by calling updateGame on each
	 * paint. Clearing isFielding stops updateGame from counting deliveries here, and zeroing
	 * wickets and overCompleteFrames gives the coming innings a clean start. The target is
	 * rerolled on each of the first 10 paints (15 for level 3, 20 for level 4) and the last roll
	 * stays, so the shown targetRuns:targetWickets settles after that many paints.
	 */
	private void drawTarget(Graphics graphics) {
		this.state.isFielding = false;
		this.state.overCompleteFrames = 0;
		this.state.wickets = 0;
		this.updateGame();
		graphics.drawImage(this.state.menuBackground, 0, 0, 0);
		graphics.drawImage(this.state.backgroundImage, this.state.xOffset / 2 - this.state.backgroundImage.getWidth() / 2,
				this.state.yOffset / 2 - this.state.backgroundImage.getHeight() / 2, 0);
		graphics.drawImage(this.state.targetImage, this.state.xOffset / 2 - this.state.targetImage.getWidth() / 2,
				this.state.yOffset / 2 - this.state.targetImage.getHeight() * 3, 0);
		this.state.drawDigits(graphics, this.state.targetRuns + ":" + this.state.targetWickets,
				(int) (this.state.targetPanelImage.getWidth() / 2.2), this.state.targetPanelImage.getHeight() / 2);
		graphics.drawImage(this.state.okButtons[1], (int) (this.state.xOffset / 2 - this.state.okButtons[1].getWidth() * 3.3F),
				(int) (this.state.yOffset - this.state.okButtons[1].getHeight() / 1.2F), 0);
	}

	/**
	 * Shows the over-complete banner over the ground for 30 paints without calling updateGame, so
	 * the ball and score stay frozen. It then resets its counter and returns to the play screen.
	 * updateGame sets screen 15 when an over ends and overs remain.
	 */
	private void drawOverComplete(Graphics graphics) {
		if (this.state.overCompleteFrames < 30) {
			graphics.drawImage(this.state.groundImage, 0, 0, 0);
			graphics.drawImage(this.state.overCompleteImage,
					this.state.xOffset / 2 - this.state.overCompleteImage.getWidth() / 2,
					this.state.yOffset / 2 - this.state.overCompleteImage.getHeight() / 2, 0);
			this.state.overCompleteFrames++;
			return;
		}
		this.state.overCompleteFrames = 0;
		GameResources.counter = 4;
	}

	/**
	 * Tie result screen. handleTieTouch sets animFrame to 1 on a press over the button, which
	 * draws the pressed menu image; a release there returns to the main menu.
	 */
	private void drawMatchTie(Graphics graphics) {
		graphics.drawImage(this.state.menuBackground, 0, 0, 0);
		graphics.drawImage(this.state.backgroundImage, this.state.xOffset / 2 - this.state.backgroundImage.getWidth() / 2,
				this.state.yOffset / 2 - this.state.backgroundImage.getHeight() / 2, 0);
		graphics.drawImage(this.state.tieImage, this.state.xOffset / 2 - this.state.tieImage.getWidth() / 2,
				this.state.yOffset / 2 - this.state.tieImage.getHeight() / 2, 0);
		if (this.state.animFrame == 1) {
			graphics.drawImage(this.state.menuButtons[1], (int) (this.state.xOffset / 2 - this.state.okButtons[1].getWidth() * 3.3F),
					(int) (this.state.yOffset - this.state.okButtons[1].getHeight() / 1.2F), 0);
			return;
		}
		graphics.drawImage(this.state.menuButtons[0], (int) (this.state.xOffset / 2 - this.state.okButtons[1].getWidth() * 3.3F),
				(int) (this.state.yOffset - this.state.okButtons[1].getHeight() / 1.2F), 0);
	}

	/**
	 * When min < max, returns a number from min up to but not including max: (1, 10) gives 1 to 9
	 * and (15, 25) gives 15 to 24. When min > max it counts down from min, so (10, 1) gives 2 to
	 * 10. Equal bounds pass 0 to Random.nextInt, which throws IllegalArgumentException, so callers
	 * must pass distinct bounds. A new Random is created on every call.
	 */
	private static int randomInRange(int min, int max) {
		if (min < max) {
			return min + (new Random()).nextInt(Math.abs(max - min));
		}
		return min - (new Random()).nextInt(Math.abs(max - min));
	}

	/**
	 * One simulation tick, run once per paint by drawGame and drawTarget. The order matters:
	 * per-delivery latches are cleared by ball position, then the delivery parameters are set.
	 * Next the ball moves, or a finished delivery is counted and replaced, and the ball rises or
	 * falls. Bat, stump and run-zone hits are tested, then level targets are rolled and win or tie
	 * is checked. On every 57th tick the innings-end check runs. Results reach the screen through
	 * the shared state and GameResources.counter.
	 */
	private void updateGame() {
		// wicketCounted and ballCounted are latches that allow one wicket and one ball per
		// delivery. A new delivery starts at x 900, which clears wicketCounted. Once the ball
		// passes left of 800, ballCounted clears, ready for the count when the ball leaves the
		// screen. At exactly 800 neither latch clears.
		if (this.state.ballPosX > 800) {
			this.state.wicketCounted = 0;
		}

		if (this.state.ballPosX < 800) {
			this.state.ballCounted = 0;
		}

		// deliveryType fixes the horizontal step (shotTimerStep), the drop and rise speeds, and
		// where the bounce mark is drawn. Type 1, for example, moves 14 pixels a tick, falls 4 and
		// rises 5. The mark is only drawn; the bounce itself happens when ballPosY reaches 370.
		// These values are reassigned every tick, so only changes made after this switch within
		// the tick take effect.
		switch (this.state.deliveryType) {
		case 1:
			this.state.shotTimerStep = 14;
			this.state.ballDropSpeed = 4;
			this.state.ballRiseSpeed = 5;
			this.state.bounceMarkX = 338;
			this.state.bounceMarkY = 381;
			System.out.println("10");
			break;

		case 2:
			this.state.shotTimerStep = 10;
			this.state.ballDropSpeed = 3;
			this.state.ballRiseSpeed = 3;
			this.state.bounceMarkX = 366;
			this.state.bounceMarkY = 380;
			System.out.println("1");
			break;

		case 3:
			this.state.shotTimerStep = 10;
			this.state.ballDropSpeed = 4;
			this.state.ballRiseSpeed = 3;
			this.state.bounceMarkX = 500;
			this.state.bounceMarkY = 380;
			System.out.println("2");
			break;

		case 4:
			this.state.shotTimerStep = 10;
			this.state.ballDropSpeed = 3;
			this.state.ballRiseSpeed = 4;
			this.state.bounceMarkX = 360;
			this.state.bounceMarkY = 380;
			System.out.println("3");
			break;

		case 5:
			this.state.shotTimerStep = 10;
			this.state.ballDropSpeed = 2;
			this.state.ballRiseSpeed = 4;
			this.state.bounceMarkX = 100;
			this.state.bounceMarkY = 380;
			System.out.println("4");
			break;

		case 6:
			this.state.shotTimerStep = 12;
			this.state.ballDropSpeed = 4;
			this.state.ballRiseSpeed = 4;
			this.state.bounceMarkX = 417;
			this.state.bounceMarkY = 383;
			System.out.println("5");
			break;

		case 7:
			this.state.shotTimerStep = 12;
			this.state.ballDropSpeed = 3;
			this.state.ballRiseSpeed = 4;
			this.state.bounceMarkX = 252;
			this.state.bounceMarkY = 383;
			System.out.println("6");
			break;

		case 8:
			this.state.shotTimerStep = 13;
			this.state.ballDropSpeed = 5;
			this.state.ballRiseSpeed = 3;
			this.state.bounceMarkX = 485;
			this.state.bounceMarkY = 381;
			System.out.println("7");
			break;

		case 9:
			this.state.shotTimerStep = 13;
			this.state.ballDropSpeed = 4;
			this.state.ballRiseSpeed = 5;
			this.state.bounceMarkX = 380;
			this.state.bounceMarkY = 381;
			System.out.println("7");
			break;

		case 10:
			this.state.shotTimerStep = 14;
			this.state.ballDropSpeed = 4;
			this.state.ballRiseSpeed = 4;
			this.state.bounceMarkX = 441;
			this.state.bounceMarkY = 381;
			System.out.println("9");
			break;

		default:
			this.state.shotTimerStep = 14;
			this.state.ballDropSpeed = 4;
			this.state.ballRiseSpeed = 4;
			this.state.bounceMarkX = 441;
			this.state.bounceMarkY = 381;
			System.out.println("9");
			break;
		}

		// An unhit ball moves left by the step; once hit, subtracting the negated step moves it
		// right at the same speed. After a hit, the rise speed becomes deliveryType % 10, which
		// for the types 1 to 9 that randomInRange produces is the type itself; type 7 rises 7
		// pixels a tick. Horizontal movement waits for the first touch.
		if (this.state.ballPosX > 0) {
			if (this.state.isTouched) {
				this.state.ballPosX -= this.state.isBallHit ? -this.state.shotTimerStep : this.state.shotTimerStep;
				if (this.state.isBallHit) {
					this.state.ballRiseSpeed = this.state.deliveryType % 10;
				}

				// A hit ball that passes x 800 jumps to −10, so the next tick takes the off-screen
				// branch and the delivery is counted and rebowled.
				if (this.state.ballPosX > 800 && this.state.isBallHit) {
					this.state.ballPosX = -10;
				}
			}
		} else {
			// The ball has left the screen: count the delivery and bowl the next one
			if (this.state.currentLevel == 1 && this.state.isFielding) {
				System.out.println("ovets");
				if (this.state.ballCounted <= 0) {
					++this.state.ballsInOver;
					++this.state.ballCounted;
				}

				++this.state.ballsPlayed;

				if (this.state.ballsInOver > 5) {
					this.state.ballsInOver = 0;
					++this.state.oversPlayed;

					if (this.state.oversPlayed < 3) {
						GameResources.counter = 15;
					}
				}
				if (this.state.oversPlayed == 3) {
					GameResources.counter = 8;
				}
			}
			if (this.state.currentLevel == 2 && this.state.isFielding) {
				if (this.state.ballCounted <= 0) {
					++this.state.ballsInOver;
					++this.state.ballCounted;
				}

				++this.state.ballsPlayed;

				if (this.state.ballsInOver > 5) {
					this.state.ballsInOver = 0;
					++this.state.oversPlayed;

					if (this.state.oversPlayed < 6) {
						GameResources.counter = 15;
					}
				}
				if (this.state.oversPlayed == 6) {
					GameResources.counter = 8;
				}
			}
			if (this.state.currentLevel == 3 && this.state.isFielding) {
				if (this.state.ballCounted <= 0) {
					++this.state.ballsInOver;
					++this.state.ballCounted;
				}

				++this.state.ballsPlayed;

				if (this.state.ballsInOver > 5) {
					this.state.ballsInOver = 0;
					++this.state.oversPlayed;

					if (this.state.oversPlayed < 9) {
						GameResources.counter = 15;
					}
				}
				if (this.state.oversPlayed == 9) {
					GameResources.counter = 8;
				}
			}
			if (this.state.currentLevel == 4 && this.state.isFielding) {
				if (this.state.ballCounted <= 0) {
					++this.state.ballsInOver;
					++this.state.ballCounted;
				}

				++this.state.ballsPlayed;

				if (this.state.ballsInOver > 5) {
					this.state.ballsInOver = 0;
					++this.state.oversPlayed;

					if (this.state.oversPlayed < 12) {
						GameResources.counter = 15;
					}
				}
				if (this.state.oversPlayed == 12) {
					GameResources.counter = 8;
				}
			}

			// Bowls the next delivery. The new type is drawn from 1 to 9, the ball goes back to
			// (900, 210), falling and not bouncing, and all hit and run flags are cleared. This
			// runs whenever the ball is at or left of x 0, whether or not the delivery was
			// counted.
			this.state.deliveryType = randomInRange(1, 10);
			this.state.ballPosX = 900;
			this.state.ballPosY = 210;
			this.state.isBouncing = false;
			this.state.isBallFalling = true;
			this.state.stumpsHit = false;
			this.state.oneRunHit = false;
			this.state.twoRunHit = false;
			this.state.threeRunHit = false;
			this.state.fourRunHit = false;
			this.state.sixRunHit = false;
			this.state.isBallHit = false;
			this.state.isRunScored = false;
		}

		// Vertical motion also waits for the first touch. The ball drops by ballDropSpeed until y
		// reaches 370, then rises by ballRiseSpeed with no upper stop until the next rebowl. From
		// 210 with a drop of 4, it reaches 370 after 40 ticks and starts rising on the 41st.
		if (this.state.isTouched) {
			if (this.state.isBallFalling) {
				if (this.state.ballPosY < 370) {
					this.state.ballPosY += this.state.ballDropSpeed;
				} else {
					this.state.isBouncing = true;
					this.state.isBallFalling = false;
				}
			}

			if (this.state.isBouncing) {
				this.state.ballPosY -= this.state.ballRiseSpeed;
			}
		}

		// Bat hit tests run only during a swing. Each test asks whether a bat point, shifted by
		// ballBackground's width and height, lies strictly inside the ball's box taken from
		// ballImage. Points are tried from 1 to 5, and the first match sets isBallHit, stops the
		// run and stump sounds and plays the bat sound. isBallHit then stays true until the
		// rebowl, which turns the ball round for the rest of the delivery.
		if (this.state.isSwinging) {

			if (pointInRect(this.state.ballPosX, this.state.ballPosY, this.state.ballImage.getWidth(),
					this.state.ballImage.getHeight(), this.state.batPoint1X + this.state.ballBackground.getWidth(),
					this.state.batPoint1Y + this.state.ballBackground.getHeight())) {
				this.state.stopOnetwothreeMusic();
				this.state.stopStumpoutMusic();
				this.state.isBallHit = true;
				this.state.playBatMusic();
			} else if (pointInRect(this.state.ballPosX, this.state.ballPosY, this.state.ballImage.getWidth(),
					this.state.ballImage.getHeight(), this.state.batPoint2X + this.state.ballBackground.getWidth(),
					this.state.batPoint2Y + this.state.ballBackground.getHeight())) {
				this.state.stopOnetwothreeMusic();
				this.state.stopStumpoutMusic();
				this.state.isBallHit = true;
				this.state.playBatMusic();
			} else if (pointInRect(this.state.ballPosX, this.state.ballPosY, this.state.ballImage.getWidth(),
					this.state.ballImage.getHeight(), this.state.batPoint3X + this.state.ballBackground.getWidth(),
					this.state.batPoint3Y + this.state.ballBackground.getHeight())) {
				this.state.stopOnetwothreeMusic();
				this.state.stopStumpoutMusic();
				this.state.isBallHit = true;
				this.state.playBatMusic();
			} else if (pointInRect(this.state.ballPosX, this.state.ballPosY, this.state.ballImage.getWidth(),
					this.state.ballImage.getHeight(), this.state.batPoint4X + this.state.ballBackground.getWidth(),
					this.state.batPoint4Y + this.state.ballBackground.getHeight())) {
				this.state.stopOnetwothreeMusic();
				this.state.stopStumpoutMusic();
				this.state.isBallHit = true;
				this.state.playBatMusic();
			} else if (pointInRect(this.state.ballPosX, this.state.ballPosY, this.state.ballImage.getWidth(),
					this.state.ballImage.getHeight(), this.state.batPoint5X + this.state.ballBackground.getWidth(),
					this.state.batPoint5Y + this.state.ballBackground.getHeight())) {
				this.state.stopOnetwothreeMusic();
				this.state.stopStumpoutMusic();
				this.state.isBallHit = true;
				this.state.playBatMusic();
			}
		}

		// Tests the ball's centre against the stumps box, whether or not the ball was hit.
		// stumpsHit and the stump sound are set on each tick of overlap. Wickets rise only once
		// per delivery, because wicketCounted stays set until the next delivery starts beyond x
		// 800.
		if (pointInRect(this.state.stumpsX, this.state.stumpsY, this.state.stumpImages[0].getWidth(),
				this.state.stumpImages[0].getHeight(), this.state.ballPosX + this.state.ballImage.getWidth() / 2,
				this.state.ballPosY + this.state.ballImage.getHeight() / 2)) {
			this.state.stumpsHit = true;
			this.state.playStumpoutMusic();
			if (this.state.wicketCounted <= 0) {
				this.state.wickets = this.state.wickets + 1;
				++this.state.wicketCounted;
			}
		}

		// After a hit, the first run marker containing the ball's centre awards its runs, trying
		// 1, 2, 3, 4 and 6 in that order. It sets that marker's flag so drawGame shifts it, and
		// plays the matching sound. isRunScored then blocks further awards until the next
		// delivery, so one hit scores at most once.
		if (this.state.isBallHit && !this.state.isRunScored) {
			if (pointInRect(this.state.oneRunX, this.state.oneRunY, this.state.oneRunImage.getWidth(),
					this.state.oneRunImage.getHeight(), this.state.ballPosX + this.state.ballImage.getWidth() / 2,
					this.state.ballPosY + this.state.ballImage.getHeight() / 2)) {
				this.state.stopBatMusic();
				this.state.oneRunHit = true;
				this.state.isRunScored = true;
				this.state.playOnetwothreeMusic();

				this.state.runs += 1;
			} else if (pointInRect(this.state.twoRunX, this.state.twoRunY, this.state.twoRunImage.getWidth(),
					this.state.twoRunImage.getHeight(), this.state.ballPosX + this.state.ballImage.getWidth() / 2,
					this.state.ballPosY + this.state.ballImage.getHeight() / 2)) {
				this.state.stopBatMusic();
				this.state.twoRunHit = true;
				this.state.isRunScored = true;
				this.state.playOnetwothreeMusic();

				this.state.runs += 2;
			} else if (pointInRect(this.state.threeRunX, this.state.threeRunY, this.state.threeRunImage.getWidth(),
					this.state.threeRunImage.getHeight(), this.state.ballPosX + this.state.ballImage.getWidth() / 2,
					this.state.ballPosY + this.state.ballImage.getHeight() / 2)) {
				this.state.stopBatMusic();
				this.state.threeRunHit = true;
				this.state.isRunScored = true;
				this.state.playOnetwothreeMusic();

				this.state.runs += 3;
			} else if (pointInRect(this.state.fourRunX, this.state.fourRunY, this.state.fourRunImage.getWidth(),
					this.state.fourRunImage.getHeight(), this.state.ballPosX + this.state.ballImage.getWidth() / 2,
					this.state.ballPosY + this.state.ballImage.getHeight() / 2)) {
				this.state.stopBatMusic();
				this.state.fourRunHit = true;
				this.state.isRunScored = true;
				this.state.playFoursixMusic();

				this.state.runs += 4;
			} else if (pointInRect(this.state.sixRunX, this.state.sixRunY, this.state.sixRunImage.getWidth(),
					this.state.sixRunImage.getHeight(), this.state.ballPosX + this.state.ballImage.getWidth() / 2,
					this.state.ballPosY + this.state.ballImage.getHeight() / 2)) {
				this.state.stopBatMusic();
				this.state.sixRunHit = true;
				this.state.isRunScored = true;
				this.state.playFoursixMusic();

				this.state.runs += 6;
			}
		}

		// Level 1 target: for the first 10 ticks of a match, targetWickets is rolled from 1 to 9
		// and targetRuns from 15 to 24, and the last roll becomes levelTarget1. A win (21) needs
		// runs above the target and records highScore1 if larger. A tie (22) needs runs equal to
		// the target with either all 18 balls played or 10 wickets down. Levels 2 to 4 follow the
		// same pattern with their own ranges, roll counts and ball totals.
		if (this.state.currentLevel == 1) {
			if (this.state.wicketRolls1 < 10) {
				this.state.targetWickets = randomInRange(1, 10);
				this.state.wicketRolls1++;
			}
			if (this.state.targetRolls1 < 10) {
				this.state.targetRuns = randomInRange(15, 25);
				this.state.targetRolls1++;

				this.state.levelTarget1 = this.state.targetRuns;
			}
			if (this.state.runs > this.state.levelTarget1) {
				if (this.state.highScore1 < this.state.runs) {
					this.state.highScore1 = this.state.runs;
				}

				GameResources.counter = 21;

			} else if ((this.state.runs == this.state.levelTarget1 && this.state.ballsPlayed == 18)
					|| this.state.runs == this.state.levelTarget1 && this.state.wickets == 10) {
				GameResources.counter = 22;
			}
		}
		// Level 2: wickets 3 to 9 and runs 30 to 39, 10 rolls each; a tie needs 36 balls played or
		// 10 wickets.
		if (this.state.currentLevel == 2) {

			if (this.state.wicketRolls2 < 10) {
				this.state.targetWickets = randomInRange(3, 10);
				this.state.wicketRolls2++;
			}
			if (this.state.targetRolls2 < 10) {
				this.state.targetRuns = randomInRange(30, 40);
				this.state.targetRolls2++;

				this.state.levelTarget2 = this.state.targetRuns;
			}
			if (this.state.runs > this.state.levelTarget2) {
				if (this.state.highScore2 < this.state.runs) {
					this.state.highScore2 = this.state.runs;
				}

				GameResources.counter = 21;
			} else if ((this.state.runs == this.state.levelTarget2 && this.state.ballsPlayed == 36)
					|| this.state.runs == this.state.levelTarget2 && this.state.wickets == 10) {
				GameResources.counter = 22;
			}
		}
		// Level 3: wickets 4 to 9 over 10 rolls and runs 45 to 59 over 15 rolls; a tie needs 54
		// balls played or 10 wickets.
		if (this.state.currentLevel == 3) {
			if (this.state.wicketRolls3 < 10) {
				this.state.targetWickets = randomInRange(4, 10);
				this.state.wicketRolls3++;
			}
			if (this.state.targetRolls3 < 15) {
				this.state.targetRuns = randomInRange(45, 60);
				this.state.targetRolls3++;

				this.state.levelTarget3 = this.state.targetRuns;
			}
			if (this.state.runs > this.state.levelTarget3) {
				if (this.state.highScore3 < this.state.runs) {
					this.state.highScore3 = this.state.runs;
				}

				GameResources.counter = 21;
			} else {
				if ((this.state.runs == this.state.levelTarget3 && this.state.ballsPlayed == 54)
						|| this.state.runs == this.state.levelTarget3 && this.state.wickets == 10) {
					GameResources.counter = 22;
				}
			}
		}
		// Level 4: wickets 5 to 9 over 10 rolls and runs 80 to 99 over 20 rolls; a tie needs 72
		// balls played or 10 wickets.
		if (this.state.currentLevel == 4) {
			if (this.state.wicketRolls4 < 10) {
				this.state.targetWickets = randomInRange(5, 10);
				this.state.wicketRolls4++;
			}
			if (this.state.targetRolls4 < 20) {
				this.state.targetRuns = randomInRange(80, 100);
				this.state.targetRolls4++;

				this.state.levelTarget4 = this.state.targetRuns;
			}
			if (this.state.runs > this.state.levelTarget4) {
				if (this.state.highScore4 < this.state.runs) {
					this.state.highScore4 = this.state.runs;
				}

				GameResources.counter = 21;
			} else {
				if ((this.state.runs == this.state.levelTarget4 && this.state.ballsPlayed == 72)
						|| this.state.runs == this.state.levelTarget4 && this.state.wickets == 10) {
					GameResources.counter = 22;
				}
			}
		}
		// fieldingTimer counts from 0 to 56 and returns early until it gets there. The rest of the
		// method therefore runs on one tick in 57, after which the timer restarts at 0.
		if (this.state.fieldingTimer < 56) {
			this.state.fieldingTimer++;
			return;
		}

		this.state.fieldingTimer = 0;

		// On those ticks, if the innings has balls left, the batsman's idle and shot indices are
		// reset to 0, restarting any swing animation in progress; the randomInRange results are
		// discarded. Once the innings' balls are used up (18 for level 1), the counter becomes 8
		// unless it already holds 22.
		if (this.state.currentLevel == 1) {
			if (this.state.isFielding) {
				if (this.state.ballsPlayed < 18) {
					this.state.spinAmount = 0;
					this.state.fieldIndex = 0;
					this.state.isFielding = true;
					randomInRange(1, 18);
					randomInRange(1, 18);
					randomInRange(1, 18);
					randomInRange(1, 18);
					randomInRange(1, 18);
					randomInRange(1, 18);
					randomInRange(1, 18);
					randomInRange(1, 18);
				} else if (GameResources.counter != 22) {
					GameResources.counter = 8;
				}
			}
		}

		if (this.state.currentLevel == 2) {
			if (this.state.isFielding) {
				if (this.state.ballsPlayed < 36) {
					this.state.isFielding = true;
					this.state.spinAmount = 0;
					this.state.fieldIndex = 0;
					randomInRange(1, 18);
					randomInRange(1, 18);
					randomInRange(1, 18);
					randomInRange(1, 18);
					randomInRange(1, 18);
					randomInRange(1, 18);
					randomInRange(1, 18);
					randomInRange(1, 18);
				} else if (GameResources.counter != 22) {
					GameResources.counter = 8;
				}
			}
		}

		if (this.state.currentLevel == 3) {
			if (this.state.isFielding) {
				if (this.state.ballsPlayed < 54) {
					this.state.isFielding = true;
					this.state.spinAmount = 0;
					this.state.fieldIndex = 0;
					randomInRange(1, 18);
					randomInRange(1, 18);
					randomInRange(1, 18);
					randomInRange(1, 18);
					randomInRange(1, 18);
					randomInRange(1, 18);
					randomInRange(1, 18);
					randomInRange(1, 18);
				} else if (GameResources.counter != 22) {
					GameResources.counter = 8;
				}
			}
		}
		if (this.state.currentLevel == 4) {
			if (this.state.isFielding) {
				if (this.state.ballsPlayed < 72) {
					this.state.spinAmount = 0;
					this.state.fieldIndex = 0;
					randomInRange(1, 18);
					randomInRange(1, 18);
					randomInRange(1, 18);
					randomInRange(1, 18);
					randomInRange(1, 18);
					randomInRange(1, 18);
					randomInRange(1, 18);
					randomInRange(1, 18);

				} else if (GameResources.counter != 22) {
					GameResources.counter = 8;
				}
			}
		}
	}

	/**
	 * Team selection screen. It draws the title, then the player flag with its top edge a third of
	 * a flag height above the middle, and the opponent flag with its top edge 2 flag heights plus
	 * 44 pixels below the middle, both centred. The two arrows are highlighted by animFrame.
	 * Several flags are drawn more than once depending on animFrame, and the unconditional draws
	 * at the end put the player flag on top. The back button sits near the bottom-right corner and
	 * OK to the left of centre.
	 */
	private void drawTeamSelection(Graphics graphics) {
		graphics.drawImage(this.state.menuBackground, 0, 0, 0);
		graphics.drawImage(this.state.backgroundImage, this.state.xOffset / 2 - this.state.backgroundImage.getWidth() / 2,
				this.state.yOffset / 2 - this.state.backgroundImage.getHeight() / 2, 0);

		graphics.drawImage(this.state.teamSelectTitles[0], this.state.xOffset / 2 - this.state.teamSelectTitles[0].getWidth() / 2,
				(int) ((float) (this.state.yOffset / 2) - (float) this.state.teamSelectTitles[0].getHeight() * 1.9F), 0);

		// Keeps the two teams apart: when they match, the opponent becomes team 1. After
		// resetState both are 0, so a new match starts with player 0 against opponent 1.
		if (this.state.playerTeam == this.state.opponentTeam) {
			this.state.opponentTeam = 1;
		}

		if (this.state.animFrame == 1) {
			graphics.drawImage(this.state.flagImages[this.state.playerTeam], this.getWidth() / 2 - this.state.flagImages[0].getWidth() / 2,
					this.getHeight() / 2 - this.state.flagImages[0].getHeight() / 3, 0);

		}
		graphics.drawImage(
				this.state.flagImages[this.state.opponentTeam],
				this.getWidth() / 2 - this.state.flagImages[0].getWidth() / 2,
				this.getHeight() / 2 + (this.state.flagImages[0].getHeight() << 1) + 44, 0);
		if (this.state.animFrame == 2) {
			graphics.drawImage(this.state.flagImages[this.state.playerTeam], this.getWidth() / 2 - this.state.flagImages[0].getWidth() / 2,
					this.getHeight() / 2 - this.state.flagImages[0].getHeight() / 3, 0);

		}

		graphics.drawImage(
				this.state.flagImages[this.state.opponentTeam],
				this.getWidth() / 2 - this.state.flagImages[0].getWidth() / 2,
				this.getHeight() / 2 + (this.state.flagImages[0].getHeight() << 1) + 44, 0);

		// The arrow at 8.5 image widths (image 2 when animFrame is 1, image 0 otherwise) is the
		// one whose press raises playerTeam. The arrow at 3 widths (image 3 or 1) lowers it. With
		// 40-pixel arrows they sit at x 340 and 120.
		if (this.state.animFrame == 1) {
			graphics.drawImage(this.state.arrowImages[2],
					this.state.arrowImages[2].getWidth() * 9 - this.state.arrowImages[2].getWidth() / 2, this.getHeight() / 2
							- this.state.arrowImages[2].getHeight() / 4, 0);
		} else {
			graphics.drawImage(this.state.arrowImages[0],
					this.state.arrowImages[0].getWidth() * 9 - this.state.arrowImages[0].getWidth() / 2, this.getHeight() / 2
							- this.state.arrowImages[0].getHeight() / 4, 0);
		}
		if (this.state.animFrame == 2) {
			graphics.drawImage(this.state.arrowImages[3],
					(int) (this.state.arrowImages[3].getWidth() * 3.5F - this.state.arrowImages[3].getWidth() / 2),
					this.getHeight() / 2 - this.state.arrowImages[3].getHeight() / 4, 0);
		} else {
			graphics.drawImage(this.state.arrowImages[1],
					(int) (this.state.arrowImages[1].getWidth() * 3.5F - this.state.arrowImages[1].getWidth() / 2),
					this.getHeight() / 2 - this.state.arrowImages[1].getHeight() / 4, 0);
		}
		if (this.state.animFrame == 3) {
			graphics.drawImage(
					this.state.flagImages[this.state.opponentTeam],
					this.getWidth() / 2 - this.state.flagImages[0].getWidth() / 2,
					this.getHeight() / 2 + (this.state.flagImages[0].getHeight() << 1) + 44, 0);

		}
		graphics.drawImage(this.state.flagImages[this.state.playerTeam], this.getWidth() / 2 - this.state.flagImages[0].getWidth() / 2,
				this.getHeight() / 2 - this.state.flagImages[0].getHeight() / 3, 0);
		if (this.state.animFrame == 4) {
			graphics.drawImage(
					this.state.flagImages[this.state.opponentTeam],
					this.getWidth() / 2 - this.state.flagImages[0].getWidth() / 2,
					this.getHeight() / 2 + (this.state.flagImages[0].getHeight() << 1) + 44, 0);

		}
		graphics.drawImage(this.state.flagImages[this.state.playerTeam], this.getWidth() / 2 - this.state.flagImages[0].getWidth() / 2,
				this.getHeight() / 2 - this.state.flagImages[0].getHeight() / 3, 0);

		// isRunOut follows the last arrow pressed: false after the raising arrow (animFrame 1) and
		// true after the lowering one (2). keyPressed changes playerTeam only while isRunOut is
		// false, so once the lowering arrow is touched the keys stop changing it until the other
		// arrow is used. Touch stepping ignores the flag.
		if (this.state.animFrame == 1) {
			this.state.isRunOut = false;
		} else if (this.state.animFrame == 2) {
			this.state.isRunOut = true;
		}

		graphics.drawImage(this.state.backButtons[0],
				(int) ((float) this.state.xOffset - (float) this.state.backButtons[0].getWidth() / 1.2F),
				(int) ((float) this.state.yOffset - (float) this.state.backButtons[0].getHeight() / 1.2F), 0);
		graphics.drawImage(this.state.okButtons[1], (int) ((float) (this.state.xOffset / 2) - (float) this.state.okButtons[1].getWidth() * 3.3F),
				(int) ((float) this.state.yOffset - (float) this.state.okButtons[1].getHeight() / 1.2F), 0);

	}

	/**
	 * Level buttons in a 2 by 2 grid. The left column is at half the width minus 1.4 widths of
	 * overImages[0], and the right column at half the width plus 0.2 widths. The top row is 1.4
	 * button heights above centre. The bottom row is two halves of the button height below centre,
	 * one pixel short of a full height when the height is odd (41 gives 40). The button matching
	 * animFrame 1 to 4 is drawn at 0.9 scale, rebuilt on each paint.
	 */
	private void drawLevelMenu(Graphics graphics) {
		graphics.drawImage(this.state.menuBackground, 0, 0, 0);
		graphics.drawImage(this.state.backgroundImage, this.state.xOffset / 2 - this.state.backgroundImage.getWidth() / 2,
				this.state.yOffset / 2 - this.state.backgroundImage.getHeight() / 2, 0);
		graphics.drawImage(this.state.overImage, this.state.xOffset / 2 - this.state.overImage.getWidth() / 2,
				this.state.yOffset / 2 - this.state.buttonImages[0].getHeight() * 3, 0);

		if (this.state.animFrame == 1) {
			graphics.drawImage(scaleImage(this.state.overImages[0], 0.9D, 0.9D),
					(int) ((float) (this.state.xOffset / 2) - (float) this.state.overImages[0].getWidth() * 1.4F),
					(int) ((float) (this.state.yOffset / 2) - (float) this.state.buttonImages[0].getHeight() * 1.4F), 0);
		} else {
			graphics.drawImage(this.state.overImages[0],
					(int) ((float) (this.state.xOffset / 2) - (float) this.state.overImages[0].getWidth() * 1.4F),
					(int) ((float) (this.state.yOffset / 2) - (float) this.state.buttonImages[0].getHeight() * 1.4F), 0);
		}

		if (this.state.animFrame == 2) {
			graphics.drawImage(scaleImage(this.state.overImages[1], 0.9D, 0.9D),
					(int) ((float) (this.state.xOffset / 2) + (float) this.state.overImages[0].getWidth() * 0.2F),
					(int) ((float) (this.state.yOffset / 2) - (float) this.state.buttonImages[0].getHeight() * 1.4F), 0);
		} else {
			graphics.drawImage(this.state.overImages[1],
					(int) ((float) (this.state.xOffset / 2) + (float) this.state.overImages[0].getWidth() * 0.2F),
					(int) ((float) (this.state.yOffset / 2) - (float) this.state.buttonImages[0].getHeight() * 1.4F), 0);
		}

		if (this.state.animFrame == 3) {
			graphics.drawImage(scaleImage(this.state.overImages[2], 0.9D, 0.9D),
					(int) ((float) (this.state.xOffset / 2) - (float) this.state.overImages[0].getWidth() * 1.4F),
					this.state.yOffset / 2 + this.state.buttonImages[0].getHeight() / 2 + this.state.buttonImages[0].getHeight() / 2, 0);
		} else {
			graphics.drawImage(this.state.overImages[2],
					(int) ((float) (this.state.xOffset / 2) - (float) this.state.overImages[0].getWidth() * 1.4F),
					this.state.yOffset / 2 + this.state.buttonImages[0].getHeight() / 2 + this.state.buttonImages[0].getHeight() / 2, 0);
		}

		if (this.state.animFrame == 4) {
			graphics.drawImage(
					scaleImage(this.state.overImages[3], 0.9D, 0.9D),
					(int) ((float) (this.state.xOffset / 2) + (float) this.state.overImages[0].getWidth() * 0.2F),
					this.state.yOffset / 2 + this.state.buttonImages[0].getHeight() / 2 + this.state.buttonImages[0].getHeight() / 2, 0);
		} else {
			graphics.drawImage(
					this.state.overImages[3],
					(int) ((float) (this.state.xOffset / 2) + (float) this.state.overImages[0].getWidth() * 0.2F),
					this.state.yOffset / 2 + this.state.buttonImages[0].getHeight() / 2 + this.state.buttonImages[0].getHeight() / 2, 0);
		}

		graphics.drawImage(this.state.backButtons[0],
				(int) ((float) this.state.xOffset - (float) this.state.backButtons[0].getWidth() / 1.2F),
				(int) ((float) this.state.yOffset - (float) this.state.backButtons[0].getHeight() / 1.2F), 0);
	}

	/**
	 * Draws matchWinImage, centred by matchLooseImage's size, and a menu button at the bottom-left
	 * corner, pressed when animFrame is 1. A negative savedScore is clamped to 0 and written to
	 * score slot 1. With a non-negative score nothing is written.
	 */
	private void drawIPSIntro(Graphics graphics) {
		graphics.drawImage(this.state.menuBackground, 0, 0, 0);
		graphics.drawImage(this.state.matchWinImage, this.state.xOffset / 2 - this.state.matchLooseImage.getWidth() / 2,
				this.state.yOffset / 2 - this.state.matchLooseImage.getHeight() / 2, 0);
		graphics.drawImage(this.state.menuButtons[0], 0, this.state.yOffset - this.state.menuButtons[0].getHeight(), 0);
		switch (this.state.animFrame) {
		case 1:
			graphics.drawImage(this.state.menuButtons[1], 0, this.state.yOffset - this.state.menuButtons[0].getHeight(), 0);
			break;
		default:
			break;
		}
		if (this.state.savedScore < 0) {
			this.state.savedScore = 0;
			this.saveData.writeScore(this.state.savedScore, 1);
		}
	}

	/**
	 * touchType 0 is a press and 1 a release, as passed by pointerPressed and pointerReleased. The
	 * hit box uses the centred pointInRect: the touch must be within half the menu button's width
	 * of x 0 and within half its height of the button's top edge. A press inside highlights menu
	 * (1); a press elsewhere highlights replay (2). A release anywhere first sets up a new match
	 * on the play screen, then switches to the main menu instead if it is inside the box. Both
	 * paths reset the match and stop the win music.
	 */
	private boolean handleIntroTouch(int touchType, int touchX, int touchY) {
		if (touchType == 0) {
			this.state.animFrame = 2;
			if (pointInRect(0.0F, this.state.yOffset - this.state.menuButtons[0].getHeight(),
					this.state.menuButtons[0].getWidth() / 2, this.state.menuButtons[0].getHeight() / 2, touchX,
					touchY, 0.0F)) {
				this.state.animFrame = 1;
			}
		}

		if (touchType == 1) {
			GameResources.counter = 4;
			this.state.playerShotType = 3;
			this.resetState();
			this.state.stopGwMusic();
			if (pointInRect(0.0F, this.state.yOffset - this.state.menuButtons[0].getHeight(),
					this.state.menuButtons[0].getWidth() / 2, this.state.menuButtons[0].getHeight() / 2, touchX,
					touchY, 0.0F)) {
				GameResources.counter = 3;
				this.state.playerShotType = 3;
				this.resetState();
				this.state.stopGwMusic();
			}

			this.state.animFrame = 0;
		}

		return true;
	}

	/**
	 * Key handling for the same screen. On press, the Canvas actions LEFT (2) and RIGHT (5) swap
	 * the highlight between 1 and 2, and key codes −6 and −7 select 1 and 2 directly. On release,
	 * FIRE (8) acts on the highlight (1 main menu, 2 new match), and −6 and −7 act at once in the
	 * same way. Every action resets the match, sets playerShotType to 3 and stops the win music.
	 */
	private void handleIntroKey(int keyCode, int keyState) {
		int gameAction = this.getGameAction(keyCode);
		if (keyState == 0) {
			switch (gameAction) {
			case 2:
				if (this.state.animFrame != 1) {
					--this.state.animFrame;
				} else {
					this.state.animFrame = 2;
				}
				break;
			case 5:
				if (this.state.animFrame != 2) {
					++this.state.animFrame;
				} else {
					this.state.animFrame = 1;
				}
				break;
			default:
				break;
			}

			if (keyCode == -6) {
				this.state.animFrame = 1;
			}

			if (keyCode == -7) {
				this.state.animFrame = 2;
			}
		}

		if (keyState == 1) {
			switch (gameAction) {
			case 8:
				switch (this.state.animFrame) {
				case 1:
					GameResources.counter = 3;
					this.state.playerShotType = 3;
					this.resetState();
					this.state.stopGwMusic();
					break;
				case 2:
					this.state.playerShotType = 3;
					GameResources.counter = 4;
					this.resetState();
					this.state.stopGwMusic();
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}

			if (keyCode == -6) {
				GameResources.counter = 3;
				this.state.playerShotType = 3;
				this.resetState();
				this.state.stopGwMusic();
			}

			if (keyCode == -7) {
				this.state.playerShotType = 3;
				GameResources.counter = 4;
				this.resetState();
				this.state.stopGwMusic();
			}
		}

	}

	/**
	 * Reached on both press and release from the win screen. Only key code −6 acts: it returns to
	 * the main menu with the match reset and the win music stopped. Other keys do nothing.
	 */
	private void handleWinKey(int keyCode) {
		this.getGameAction(keyCode);
		if (keyCode == -6) {
			GameResources.counter = 3;
			this.resetState();
			this.state.stopGwMusic();
		}

	}

	/**
	 * Pause screen, with the main-menu button at the bottom left and resume at the bottom right.
	 * animFrame 1 or 2 overlays the pressed image. handlePlayKey opens this screen with animFrame
	 * 2, so resume starts highlighted after a key pause.
	 */
	private void drawPauseMenu(Graphics graphics) {
		graphics.drawImage(this.state.menuBackground, 0, 0, 0);
		graphics.drawImage(this.state.backgroundImage, this.state.xOffset / 2 - this.state.backgroundImage.getWidth() / 2,
				this.state.yOffset / 2 - this.state.backgroundImage.getHeight() / 2, 0);
		graphics.drawImage(this.state.pausedImage, this.state.xOffset / 2 - this.state.pausedImage.getWidth() / 2,
				this.state.yOffset / 2 - this.state.pausedImage.getHeight() / 2, 0);
		graphics.drawImage(this.state.menuButtons[0], (int) ((float) (this.state.xOffset / 2) - (float) this.state.okButtons[1].getWidth() * 3.3F),
				(int) ((float) this.state.yOffset - (float) this.state.okButtons[1].getHeight() / 1.2F), 0);
		graphics.drawImage(this.state.resumeButtons[0], (int) ((float) this.state.xOffset - (float) this.state.backButtons[1].getWidth() / 1.2F),
				(int) ((float) this.state.yOffset - (float) this.state.backButtons[1].getHeight() / 1.2F), 0);
		switch (this.state.animFrame) {
		case 1:
			graphics.drawImage(this.state.menuButtons[1], (int) ((float) (this.state.xOffset / 2) - (float) this.state.okButtons[1].getWidth() * 3.3F),
					(int) ((float) this.state.yOffset - (float) this.state.okButtons[1].getHeight() / 1.2F), 0);
			break;
		case 2:
			graphics.drawImage(this.state.resumeButtons[1], (int) ((float) this.state.xOffset - (float) this.state.backButtons[1].getWidth() / 1.2F),
					(int) ((float) this.state.yOffset - (float) this.state.backButtons[1].getHeight() / 1.2F), 0);
			break;
		default:
			break;
		}

	}

	/**
	 * On release, FIRE acts on the highlight: 1 goes to the main menu with a reset, 2 returns to
	 * the play screen. Key codes −6 and −7 do the same directly. Resuming does not call
	 * resetState, so the match continues where it stopped. Presses move the highlight: −6 and −7
	 * select 1 and 2, and LEFT and RIGHT swap them.
	 */
	private void handlePauseKey(int keyCode, int keyState) {
		int gameAction = this.getGameAction(keyCode);
		if (keyState == 1) {
			switch (gameAction) {
			case 8:
				switch (this.state.animFrame) {
				case 1:
					GameResources.counter = 3;
					this.state.playerShotType = 3;
					this.resetState();
					break;
				case 2:
					GameResources.counter = 4;
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
		}

		if (keyState == 1) {
			if (keyCode == -6) {
				GameResources.counter = 3;
				this.state.playerShotType = 3;
				this.resetState();
			}

			if (keyCode == -7) {
				GameResources.counter = 4;
			}
		}

		if (keyState == 0) {
			if (keyCode == -6) {
				this.state.animFrame = 1;
			}

			if (keyCode == -7) {
				this.state.animFrame = 2;
			}

			switch (gameAction) {
			case 2:
				if (this.state.animFrame != 1) {
					--this.state.animFrame;
				} else {
					this.state.animFrame = 2;
				}
				break;
			case 5:
				if (this.state.animFrame != 2) {
					++this.state.animFrame;
				} else {
					this.state.animFrame = 1;
				}
				break;
			default:
				break;
			}
		}

	}

	/**
	 * Uses the centred pointInRect. The resume box is centred at the screen width less
	 * backButtons[1]'s width over 1.2. Its half-extents are half the resume image's width and half
	 * its height plus 5. On a 640 screen with a 120-wide back image the centre x is 540, and a
	 * 100-wide resume image accepts touches from 490 to 590. The menu box is centred 3.1 OK widths
	 * left of centre. A press highlights, a release acts, and every release clears the highlight.
	 */
	private boolean handlePauseTouch(int touchType, int touchX, int touchY) {
		if (touchType == 0) {
			if (pointInRect((int) (this.state.xOffset - this.state.backButtons[1].getWidth() / 1.2F),
					(int) (this.state.yOffset - this.state.backButtons[1].getHeight() / 1.2F),
					this.state.resumeButtons[0].getWidth() / 2, this.state.resumeButtons[0].getHeight() / 2 + 5, touchX, touchY, 0.0F)) {
				this.state.animFrame = 2;
			}

			if (pointInRect((int) (this.state.xOffset / 2 - this.state.okButtons[1].getWidth() * 3.1F),
					(int) (this.state.yOffset - this.state.okButtons[1].getHeight() / 1.2F),
					this.state.menuButtons[0].getWidth() / 2, this.state.menuButtons[0].getHeight() / 2 - 2, touchX, touchY, 0.0F)) {
				this.state.animFrame = 1;
			}
		}

		if (touchType == 1) {
			if (pointInRect((int) (this.state.xOffset - this.state.backButtons[1].getWidth() / 1.2F),
					(int) (this.state.yOffset - this.state.backButtons[1].getHeight() / 1.2F),
					this.state.resumeButtons[0].getWidth() / 2, this.state.resumeButtons[0].getHeight() / 2 + 5, touchX, touchY, 0.0F)) {
				GameResources.counter = 4;
			}

			if (pointInRect((int) (this.state.xOffset / 2 - this.state.okButtons[1].getWidth() * 3.1F),
					(int) (this.state.yOffset - this.state.okButtons[1].getHeight() / 1.2F),
					this.state.menuButtons[0].getWidth() / 2, this.state.menuButtons[0].getHeight() / 2 - 2, touchX, touchY, 0.0F)) {
				GameResources.counter = 3;
				this.state.playerShotType = 3;
				this.resetState();
			}

			this.state.animFrame = 0;
		}

		return true;
	}

	/**
	 * A press over the menu box highlights it, and a release over it returns to the main menu with
	 * resetState. The box is the same centred one used on the pause, win and result screens.
	 * Touches elsewhere do nothing, and the highlight is not cleared on release.
	 */
	private boolean handleTieTouch(int eventType, int touchX, int touchY) {
		if (eventType == 0 && pointInRect((int) (this.state.xOffset / 2 - this.state.okButtons[1].getWidth() * 3.1F),
				(int) (this.state.yOffset - this.state.okButtons[1].getHeight() / 1.2F),
				this.state.menuButtons[0].getWidth() / 2, this.state.menuButtons[0].getHeight() / 2 - 2, touchX, touchY, 0.0F)) {
			this.state.animFrame = 1;
		}

		if (eventType == 1 && pointInRect((int) (this.state.xOffset / 2 - this.state.okButtons[1].getWidth() * 3.1F),
				(int) (this.state.yOffset - this.state.okButtons[1].getHeight() / 1.2F),
				this.state.menuButtons[0].getWidth() / 2, this.state.menuButtons[0].getHeight() / 2 - 2, touchX, touchY, 0.0F)) {
			GameResources.counter = 3;
			this.resetState();
		}

		return true;
	}

	/**
	 * Instructions screen. The pressed back image is drawn over the normal one when animFrame is
	 * 1, set by handleInfoTouch or handleInfoKey.
	 */
	private void drawInstructions(Graphics graphics) {
		graphics.drawImage(this.state.helpImage, 0, 0, 0);
		if (this.state.animFrame == 1) {
			graphics.drawImage(this.state.backButtons[0],
					(int) ((float) this.state.xOffset - (float) this.state.backButtons[0].getWidth() / 1.2F),
					(int) ((float) this.state.yOffset - (float) this.state.backButtons[0].getHeight() / 1.2F), 0);
			graphics.drawImage(this.state.backButtons[1],
					(int) ((float) this.state.xOffset - (float) this.state.backButtons[1].getWidth() / 1.2F),
					(int) ((float) this.state.yOffset - (float) this.state.backButtons[1].getHeight() / 1.2F), 0);
		} else {
			graphics.drawImage(this.state.backButtons[0],
					(int) ((float) this.state.xOffset - (float) this.state.backButtons[0].getWidth() / 1.2F),
					(int) ((float) this.state.yOffset - (float) this.state.backButtons[0].getHeight() / 1.2F), 0);
		}

	}

	/**
	 * Shared by the about, instructions and high score screens. The back box is centred at the
	 * screen width less the back width over 1.5 and the screen height less the back height over
	 * 1.4. Its half-extents are half the button's width and height. A press highlights, and a
	 * release inside goes to the main menu. A release outside leaves the highlight set.
	 */
	private boolean handleInfoTouch(int touchType, int touchX, int touchY) {
		if (touchType == 0 && pointInRect(
				(int) (this.state.xOffset - this.state.backButtons[1].getWidth() / 1.5F),
				(int) (this.state.yOffset - this.state.backButtons[1].getHeight() / 1.4F),
				this.state.backButtons[0].getWidth() / 2, this.state.backButtons[0].getHeight() / 2, touchX,
				touchY, 0.0F)) {
			this.state.animFrame = 1;
		}

		if (touchType == 1 && pointInRect(
				(int) (this.state.xOffset - this.state.backButtons[1].getWidth() / 1.5F),
				(int) (this.state.yOffset - this.state.backButtons[1].getHeight() / 1.4F),
				this.state.backButtons[0].getWidth() / 2, this.state.backButtons[0].getHeight() / 2, touchX,
				touchY, 0.0F)) {
			GameResources.counter = 3;
			this.state.animFrame = 0;
		}

		return true;
	}

	/**
	 * Loss screen. It stops the in-play clips and requests the go clip on every paint. It draws
	 * the result panel, the menu button (pressed on animFrame 1) and the final runs:wickets, and
	 * writes a negative savedScore back as 0.
	 */
	private void drawMatchResult(Graphics graphics) {
		this.state.stopBatMusic();
		this.state.stopFoursixMusic();
		this.state.stopOnetwothreeMusic();
		this.state.stopStumpoutMusic();
		this.state.playGoMusic();
		graphics.drawImage(this.state.menuBackground, 0, 0, 0);
		graphics.drawImage(this.state.backgroundImage, this.state.xOffset / 2 - this.state.backgroundImage.getWidth() / 2,
				this.state.yOffset / 2 - this.state.backgroundImage.getHeight() / 2, 0);
		graphics.drawImage(this.state.matchLooseImage, this.state.xOffset / 2 - this.state.matchLooseImage.getWidth() / 2,
				(int) (this.state.yOffset / 2 - this.state.matchLooseImage.getHeight() * 0.8), 0);
		graphics.drawImage(this.state.menuButtons[0], (int) ((float) (this.state.xOffset / 2) - (float) this.state.okButtons[0].getWidth() * 3.3F),
				(int) ((float) this.state.yOffset - (float) this.state.okButtons[0].getHeight() / 1.2F), 0);
		switch (this.state.animFrame) {
		case 1:
			graphics.drawImage(this.state.menuButtons[1], (int) ((float) (this.state.xOffset / 2) - (float) this.state.okButtons[1].getWidth() * 3.3F),
					(int) ((float) this.state.yOffset - (float) this.state.okButtons[1].getHeight() / 1.2F), 0);
			break;
		default:
			break;
		}

		this.state.drawDigits(graphics, this.state.runs + ":" + this.state.wickets,
				this.state.xOffset / 2 - this.state.backButtons[0].getWidth() / 4, this.state.yOffset - this.state.backButtons[0].getHeight() + 9);
		if (this.state.savedScore < 0) {
			this.state.savedScore = 0;
			this.saveData.writeScore(this.state.savedScore, 1);
		}

	}

	/**
	 * Win screen, reached when updateGame finds runs above the target. It stops the in-play clips,
	 * requests the win clip on each paint, and shows the panel and final score with the menu
	 * button. updateGame has already updated the level's high score before this screen appears.
	 */
	private void drawMatchWon(Graphics graphics) {
		this.state.stopBatMusic();
		this.state.stopFoursixMusic();
		this.state.stopOnetwothreeMusic();
		this.state.stopStumpoutMusic();
		this.state.playGwMusic();
		graphics.drawImage(this.state.menuBackground, 0, 0, 0);
		graphics.drawImage(this.state.backgroundImage, this.state.xOffset / 2 - this.state.backgroundImage.getWidth() / 2,
				this.state.yOffset / 2 - this.state.backgroundImage.getHeight() / 2, 0);
		graphics.drawImage(this.state.matchWinImage, this.state.xOffset / 2 - this.state.matchLooseImage.getWidth() / 2,
				(int) (this.state.yOffset / 2 - this.state.matchLooseImage.getHeight() * 0.8), 0);
		this.state.drawDigits(graphics, this.state.runs + ":" + this.state.wickets,
				this.state.xOffset / 2 - this.state.backButtons[0].getWidth() / 4, this.state.yOffset - this.state.backButtons[0].getHeight() + 9);
		if (this.state.animFrame == 1) {
			graphics.drawImage(this.state.menuButtons[1], (int) (this.state.xOffset / 2 - this.state.okButtons[1].getWidth() * 3.3F),
					(int) (this.state.yOffset - this.state.okButtons[1].getHeight() / 1.2F), 0);
			return;
		}
		graphics.drawImage(this.state.menuButtons[0], (int) (this.state.xOffset / 2 - this.state.okButtons[1].getWidth() * 3.3F),
				(int) (this.state.yOffset - this.state.okButtons[1].getHeight() / 1.2F), 0);
	}

	/**
	 * Draws only the background and the back button in the bottom-right corner, with the pressed
	 * image on top when backButtonPressed is 1.
	 */
	private void drawLevelPicker(Graphics graphics) {
		graphics.drawImage(this.state.menuBackground, 0, 0, 0);
		if (this.state.backButtonPressed == 1) {
			graphics.drawImage(this.state.backButtons[0], this.state.xOffset - this.state.backButtons[0].getWidth(),
					this.state.yOffset - this.state.backButtons[0].getHeight(), 0);
			graphics.drawImage(this.state.backButtons[1], this.state.xOffset - this.state.backButtons[0].getWidth(),
					this.state.yOffset - this.state.backButtons[0].getHeight(), 0);
		} else {
			graphics.drawImage(this.state.backButtons[0], this.state.xOffset - this.state.backButtons[0].getWidth(),
					this.state.yOffset - this.state.backButtons[0].getHeight(), 0);
		}

	}

	/**
	 * A press near the back button sets backButtonPressed, using the centred test with a margin of
	 * 1. A release ignores where it lands; the level comes from animFrame, which the UP and DOWN
	 * keys set on this screen. Together the five checks start a new match on the play screen
	 * whenever the level is between 1 and unlockedLevel. Any other value, 0 included, returns to
	 * the main menu; for example, unlockedLevel 2 with animFrame 3 goes back to the menu.
	 * animFrame and backButtonPressed are cleared afterwards.
	 */
	private boolean handleLevelPickerTouch(int touchType, int touchX, int touchY) {
		if (touchType == 0
				&& pointInRect(this.state.xOffset - this.state.backButtons[0].getWidth() / 2,
						this.state.yOffset - this.state.backButtons[0].getHeight(), this.state.backButtons[0].getWidth() / 2,
						this.state.backButtons[0].getHeight() / 2, touchX, touchY, 1.0F)) {
			this.state.backButtonPressed = 1;
		}

		if (touchType == 1) {
			this.state.selectedLevel = this.state.animFrame;
			if (this.state.selectedLevel <= this.state.unlockedLevel && this.state.selectedLevel > 0) {
				this.resetState();
				GameResources.counter = 4;
			}

			this.state.selectedLevel = this.state.animFrame;
			if (this.state.selectedLevel <= this.state.unlockedLevel && this.state.selectedLevel > 1) {
				this.resetState();
				GameResources.counter = 4;
			}

			this.state.selectedLevel = this.state.animFrame;
			if (this.state.selectedLevel <= this.state.unlockedLevel && this.state.selectedLevel > 2) {
				this.resetState();
				GameResources.counter = 4;
			}

			this.state.selectedLevel = this.state.animFrame;
			if (this.state.selectedLevel <= this.state.unlockedLevel && this.state.selectedLevel > 3) {
				this.resetState();
				GameResources.counter = 4;
			}

			this.state.selectedLevel = this.state.animFrame;
			if (this.state.selectedLevel <= this.state.unlockedLevel && this.state.selectedLevel > 0) {
				this.resetState();
				GameResources.counter = 4;
			}

			this.state.animFrame = 0;
			if (GameResources.counter != 4) {
				GameResources.counter = 3;
			}
			this.state.backButtonPressed = 0;
		}

		return true;
	}

	/**
	 * Main menu of six buttons in two rows. The top row, one button height above centre, holds
	 * play, help and high scores at centre −1.5, −0.5 and +0.5 button widths. The bottom row, at
	 * half height, holds about, the music toggle and exit in the same columns. Each button array's
	 * index 0 is drawn when animFrame selects that button (1 play, 2 help, 3 high scores, 4 about,
	 * 5 music, 6 exit), and index 1 otherwise. The music toggle uses scoreNumbers 0 and 1 while
	 * music is on, and 2 and 3 while it is off.
	 */
	private void drawMainMenu(Graphics graphics) {
		graphics.drawImage(this.state.menuBackground, 0, 0, 0);
		graphics.drawImage(this.state.backgroundImage, this.state.xOffset / 2 - this.state.backgroundImage.getWidth() / 2,
				this.state.yOffset / 2 - this.state.backgroundImage.getHeight() / 2, 0);
		if (this.state.animFrame == 1) {
			graphics.drawImage(this.state.playButtons[0],
					this.state.xOffset / 2 - this.state.playButtons[0].getWidth() / 2 - this.state.playButtons[0].getWidth(),
					this.state.yOffset / 2 - this.state.playButtons[0].getHeight(), 0);
		} else {
			graphics.drawImage(this.state.playButtons[1],
					this.state.xOffset / 2 - this.state.playButtons[1].getWidth() / 2 - this.state.playButtons[0].getWidth(),
					this.state.yOffset / 2 - this.state.helpButtons[1].getHeight(), 0);
		}

		if (this.state.animFrame == 3) {
			graphics.drawImage(this.state.highscoreButtons[0],
					this.state.xOffset / 2 - this.state.highscoreButtons[0].getWidth() / 2 + this.state.highscoreButtons[0].getWidth(),
					this.state.yOffset / 2 - this.state.highscoreButtons[0].getHeight(), 0);
		} else {
			graphics.drawImage(this.state.highscoreButtons[1],
					this.state.xOffset / 2 - this.state.highscoreButtons[1].getWidth() / 2 + this.state.highscoreButtons[0].getWidth(),
					this.state.yOffset / 2 - this.state.highscoreButtons[1].getHeight(), 0);
		}

		if (this.state.animFrame == 5) {
			if (this.state.isMusicOn) {
				graphics.drawImage(this.state.scoreNumbers[1], this.state.xOffset / 2 - this.state.scoreNumbers[1].getWidth() / 2,
						this.state.yOffset / 2 + this.state.scoreNumbers[1].getHeight() - this.state.scoreNumbers[1].getHeight(), 0);
			} else {
				graphics.drawImage(this.state.scoreNumbers[3], this.state.xOffset / 2 - this.state.scoreNumbers[3].getWidth() / 2,
						this.state.yOffset / 2 + this.state.scoreNumbers[3].getHeight() - this.state.scoreNumbers[3].getHeight(), 0);
			}
		} else if (this.state.isMusicOn) {
			graphics.drawImage(this.state.scoreNumbers[0], this.state.xOffset / 2 - this.state.scoreNumbers[0].getWidth() / 2,
					this.state.yOffset / 2 + this.state.scoreNumbers[0].getHeight() - this.state.scoreNumbers[0].getHeight(), 0);
		} else {
			graphics.drawImage(this.state.scoreNumbers[2], this.state.xOffset / 2 - this.state.scoreNumbers[2].getWidth() / 2,
					this.state.yOffset / 2 + this.state.scoreNumbers[2].getHeight() - this.state.scoreNumbers[2].getHeight(), 0);
		}

		if (this.state.animFrame == 2) {
			graphics.drawImage(this.state.helpButtons[0], this.state.xOffset / 2 - this.state.helpButtons[0].getWidth() / 2,
					this.state.yOffset / 2 - this.state.helpButtons[0].getHeight(), 0);
		} else {
			graphics.drawImage(this.state.helpButtons[1], this.state.xOffset / 2 - this.state.helpButtons[0].getWidth() / 2,
					this.state.yOffset / 2 - this.state.helpButtons[1].getHeight(), 0);
		}

		if (this.state.animFrame == 4) {
			graphics.drawImage(this.state.aboutButtons[0],
					this.state.xOffset / 2 - this.state.aboutButtons[0].getWidth() / 2 - this.state.aboutButtons[0].getWidth(),
					this.state.yOffset / 2 + this.state.aboutButtons[0].getHeight() - this.state.aboutButtons[0].getHeight(), 0);
		} else {
			graphics.drawImage(this.state.aboutButtons[1],
					this.state.xOffset / 2 - this.state.aboutButtons[1].getWidth() / 2 - this.state.aboutButtons[1].getWidth(),
					this.state.yOffset / 2 + this.state.aboutButtons[1].getHeight() - this.state.aboutButtons[1].getHeight(), 0);
		}

		if (this.state.animFrame == 6) {
			graphics.drawImage(this.state.exitButtons[0],
					this.state.xOffset / 2 - this.state.exitButtons[0].getWidth() / 2 + this.state.exitButtons[0].getWidth(),
					this.state.yOffset / 2 + this.state.exitButtons[0].getHeight() - this.state.exitButtons[0].getHeight(), 0);
		} else {
			graphics.drawImage(this.state.exitButtons[1],
					this.state.xOffset / 2 - this.state.exitButtons[1].getWidth() / 2 + this.state.exitButtons[1].getWidth(),
					this.state.yOffset / 2 + this.state.exitButtons[1].getHeight() - this.state.exitButtons[0].getHeight(), 0);
		}

	}

	/**
	 * A press highlights the button under the finger, using the strict top-left test. A release
	 * acts: play resets the match and opens team selection (12), high scores opens 10, music flips
	 * isMusicOn, help opens 6, about opens 5 and exit calls notifyDestroyed. The release boxes are
	 * anchored at each button's drawn corner but sized by playButtons[0]. Any release clears the
	 * highlight.
	 */
	private boolean handleMainMenuTouch(int touchType, int touchX, int touchY) {
		if (touchType == 0) {
			if (pointInRect(this.state.xOffset / 2 - this.state.playButtons[0].getWidth() / 2 - this.state.playButtons[0].getWidth(),
					this.state.yOffset / 2 - this.state.playButtons[0].getHeight(), this.state.playButtons[0].getWidth(),
					this.state.playButtons[0].getHeight(), touchX, touchY)) {
				this.state.animFrame = 1;
			}

			if (pointInRect(this.state.xOffset / 2 - this.state.playButtons[0].getWidth() / 2 + this.state.playButtons[0].getWidth(),
					this.state.yOffset / 2 - this.state.playButtons[0].getHeight(), this.state.playButtons[0].getWidth(),
					this.state.playButtons[0].getHeight(), touchX, touchY)) {
				this.state.animFrame = 3;
			}

			if (pointInRect(this.state.xOffset / 2 - this.state.scoreNumbers[0].getWidth() / 2,
					this.state.yOffset / 2 + this.state.scoreNumbers[0].getHeight() - this.state.scoreNumbers[0].getHeight(),
					this.state.scoreNumbers[0].getWidth(), this.state.scoreNumbers[0].getHeight(), touchX, touchY)) {
				this.state.animFrame = 5;
			}

			if (pointInRect(this.state.xOffset / 2 - this.state.helpButtons[0].getWidth() / 2,
					this.state.yOffset / 2 - this.state.helpButtons[0].getHeight(), this.state.helpButtons[0].getWidth(),
					this.state.helpButtons[0].getHeight(), touchX, touchY)) {
				this.state.animFrame = 2;
			}

			if (pointInRect(this.state.xOffset / 2 - this.state.aboutButtons[0].getWidth() / 2 - this.state.aboutButtons[0].getWidth(),
					this.state.yOffset / 2 + this.state.aboutButtons[0].getHeight() - this.state.aboutButtons[0].getHeight(),
					this.state.aboutButtons[0].getWidth(), this.state.aboutButtons[0].getHeight(), touchX, touchY)) {
				this.state.animFrame = 4;
			}

			if (pointInRect(this.state.xOffset / 2 - this.state.exitButtons[0].getWidth() / 2 + this.state.exitButtons[0].getWidth(),
					this.state.yOffset / 2 + this.state.exitButtons[0].getHeight() - this.state.exitButtons[0].getHeight(),
					this.state.exitButtons[0].getWidth(), this.state.exitButtons[0].getHeight(), touchX, touchY)) {
				this.state.animFrame = 6;
			}
		}

		if (touchType == 1) {
			if (pointInRect(
					this.state.xOffset / 2 - this.state.playButtons[0].getWidth() / 2 - this.state.playButtons[0].getWidth(),
					this.state.yOffset / 2 - this.state.playButtons[0].getHeight(), this.state.playButtons[0].getWidth(),
					this.state.playButtons[0].getHeight(), touchX, touchY)) {
				GameResources.counter = 12;
				this.resetState();
			}

			if (pointInRect(
					this.state.xOffset / 2 - this.state.playButtons[0].getWidth() / 2 + this.state.playButtons[0].getWidth(),
					this.state.yOffset / 2 - this.state.playButtons[0].getHeight(), this.state.playButtons[0].getWidth(),
					this.state.playButtons[0].getHeight(), touchX, touchY)) {
				GameResources.counter = 10;
			}

			if (pointInRect(this.state.xOffset / 2 - this.state.scoreNumbers[1].getWidth() / 2,
					this.state.yOffset / 2 + this.state.scoreNumbers[1].getHeight() - this.state.scoreNumbers[0].getHeight(),
					this.state.playButtons[0].getWidth(), this.state.playButtons[0].getHeight(), touchX, touchY)) {
				this.state.isMusicOn = !this.state.isMusicOn;
			}

			if (pointInRect(this.state.xOffset / 2 - this.state.helpButtons[0].getWidth() / 2,
					this.state.yOffset / 2 - this.state.helpButtons[0].getHeight(), this.state.playButtons[0].getWidth(),
					this.state.playButtons[0].getHeight(), touchX, touchY)) {
				GameResources.counter = 6;
			}

			if (pointInRect(this.state.xOffset / 2 - this.state.aboutButtons[0].getWidth() / 2 - this.state.aboutButtons[0].getWidth(),
					this.state.yOffset / 2 + this.state.aboutButtons[0].getHeight() - this.state.aboutButtons[0].getHeight(),
					this.state.playButtons[0].getWidth(), this.state.playButtons[0].getHeight(), touchX, touchY)) {
				GameResources.counter = 5;
			}

			if (pointInRect(this.state.xOffset / 2 - this.state.exitButtons[0].getWidth() / 2 + this.state.exitButtons[0].getWidth(),
					this.state.yOffset / 2 + this.state.exitButtons[0].getHeight() - this.state.exitButtons[0].getHeight(),
					this.state.playButtons[0].getWidth(), this.state.playButtons[0].getHeight(), touchX, touchY)) {
				this.midlet.notifyDestroyed();
			}

			this.state.animFrame = 0;
		}

		return true;
	}

	/**
	 * This overload is a centre-distance test. It is true when the point is no more than rectWidth
	 * + margin from rectX horizontally and rectHeight + margin from rectY vertically, edges
	 * included. Callers pass half-sizes as width and height, so rectX and rectY act as the box
	 * centre; a centre of 540 with half-width 50 accepts x from 490 to 590.
	 */
	private static boolean pointInRect(float rectX, float rectY, float rectWidth, float rectHeight, float pointX, float pointY, float margin) {
		return Math.abs(pointX - rectX) <= rectWidth + margin && Math.abs(pointY - rectY) <= rectHeight + margin;
	}

	/**
	 * Top-left box test with strict bounds: the point must lie strictly between rectX and rectX +
	 * rectWidth, and between rectY and rectY + rectHeight, so points on an edge miss. A box at 170
	 * with width 100 accepts x from just above 170 to just below 270.
	 */
	private static boolean pointInRect(float rectX, float rectY, float rectWidth, float rectHeight, float pointX, float pointY) {
		return pointX > rectX && pointX < rectX + rectWidth ? pointY > rectY && pointY < rectY + rectHeight : false;
	}

	/**
	 * Forwards a press as touch type 0 to the current screen's handler. Screens 1, 2 and 15 and
	 * unlisted values ignore touches. The handlers' boolean results are not used.
	 */
	protected final void pointerPressed(int touchX, int touchY) {
		switch (GameResources.counter) {
		case 3:
			this.handleMainMenuTouch(0, touchX, touchY);
			break;
		case 4:
			this.handleBattingTouch(0, touchX, touchY);
			break;
		case 5:
		case 6:
		case 10:
			this.handleInfoTouch(0, touchX, touchY);
			break;
		case 7:
			this.handlePauseTouch(0, touchX, touchY);
			break;
		case 8:
			this.handleResultTouch(0, touchX, touchY);
			break;
		case 9:
			this.handleIntroTouch(0, touchX, touchY);
			break;
		case 11:
			this.handleLevelPickerTouch(0, touchX, touchY);
			break;
		case 12:
			this.handleTeamSelectTouch(0, touchX, touchY);
			break;
		case 13:
			this.handleLevelMenuTouch(0, touchX, touchY);
			break;
		case 14:
			this.handleTargetTouch(0, touchX, touchY);
			break;
		case 21:
			this.handleWinTouch(0, touchX, touchY);
			break;
		case 22:
			this.handleTieTouch(0, touchX, touchY);
		}

	}

	/**
	 * Same dispatch for releases, with touch type 1; the handlers make their screen changes on
	 * this event.
	 */
	protected final void pointerReleased(int touchX, int touchY) {
		switch (GameResources.counter) {
		case 3:
			this.handleMainMenuTouch(1, touchX, touchY);
			break;
		case 4:
			this.handleBattingTouch(1, touchX, touchY);
			break;
		case 5:
		case 6:
		case 10:
			this.handleInfoTouch(1, touchX, touchY);
			break;
		case 7:
			this.handlePauseTouch(1, touchX, touchY);
			break;
		case 8:
			this.handleResultTouch(1, touchX, touchY);
			break;
		case 9:
			this.handleIntroTouch(1, touchX, touchY);
			break;
		case 11:
			this.handleLevelPickerTouch(1, touchX, touchY);
			break;
		case 12:
			this.handleTeamSelectTouch(1, touchX, touchY);
			break;
		case 13:
			this.handleLevelMenuTouch(1, touchX, touchY);
			break;
		case 14:
			this.handleTargetTouch(1, touchX, touchY);
			break;
		case 21:
			this.handleWinTouch(1, touchX, touchY);
			break;
		case 22:
			this.handleTieTouch(1, touchX, touchY);
		}

	}

	/**
	 * Key presses. Values compared with gameAction are Canvas game actions (UP 1, LEFT 2, RIGHT 5,
	 * DOWN 6, FIRE 8); −6 and −7 are raw key codes. The main menu, level picker, team selection,
	 * level menu and target screens are handled inline. The other screens go to helper methods,
	 * some of which act only on release.
	 */
	protected final void keyPressed(int keyCode) {
		int gameAction;
		switch (GameResources.counter) {
		case 3:
			gameAction = this.getGameAction(keyCode);
			// On the main menu, UP and LEFT step the highlight back and RIGHT and DOWN step it
			// forward through 1 to 6 in menu order, wrapping at the ends. FIRE opens the
			// highlighted item or, for 5, flips music.
			switch (gameAction) {
			case 1:
				if (this.state.animFrame != 1) {
					--this.state.animFrame;
				} else {
					this.state.animFrame = 6;
				}
				break;
			case 2:
				if (this.state.animFrame != 1) {
					--this.state.animFrame;
				} else {
					this.state.animFrame = 6;
				}
				break;
			case 3:
			case 4:
			case 7:
			default:
				break;
			case 5:
				if (this.state.animFrame != 6) {
					++this.state.animFrame;
				} else {
					this.state.animFrame = 1;
				}
				break;
			case 6:
				if (this.state.animFrame != 6) {
					++this.state.animFrame;
				} else {
					this.state.animFrame = 1;
				}
				break;
			case 8:
				switch (this.state.animFrame) {
				case 1:
					GameResources.counter = 12;
					this.state.animFrame = 0;
					break;
				case 2:
					GameResources.counter = 6;
					break;
				case 3:
					GameResources.counter = 10;
					break;
				case 4:
					GameResources.counter = 5;
					break;
				case 5:
					this.state.isMusicOn = !this.state.isMusicOn;
					break;
				case 6:
					this.midlet.notifyDestroyed();
				}
			}
			break;
		case 4:
			this.handlePlayKey(0, keyCode);
			break;
		case 5:
		case 6:
		case 10:
			this.handleInfoKey(0, keyCode);
			break;
		case 7:
			this.handlePauseKey(keyCode, 0);
			break;
		case 8:
			this.handleResultKey(keyCode, 0);
			break;
		case 9:
			this.handleIntroKey(keyCode, 0);
			break;
		case 11:
			gameAction = this.getGameAction(keyCode);
			// On the level picker, UP and DOWN move animFrame between 1 and 5 without wrapping,
			// and selectedLevel follows it. FIRE resets the match when selectedLevel is at most
			// unlockedLevel, and starts play if it is not 0. Key code −7 returns to the main menu
			// with the selection cleared.
			switch (gameAction) {
			case 1:
				if (this.state.animFrame != 1) {
					--this.state.animFrame;
				}

				this.state.selectedLevel = this.state.animFrame;
				break;
			case 6:
				if (this.state.animFrame != 5) {
					++this.state.animFrame;
				}

				this.state.selectedLevel = this.state.animFrame;
				break;
			case 8:
				if (this.state.selectedLevel <= this.state.unlockedLevel) {
					if (this.state.selectedLevel != 0) {
						GameResources.counter = 4;
					}

					this.resetState();
				}
				break;
			default:
				break;
			}
			if (keyCode == -7) {
				GameResources.counter = 3;
				this.state.animFrame = 1;
				this.state.selectedLevel = 0;
				this.state.playerShotType = 3;
			}
			break;
		case 12:
			gameAction = this.getGameAction(keyCode);
			// Team selection. LEFT raises playerTeam up to 8 and RIGHT lowers it down to 0, both
			// only while isRunOut is false. A step that lands on opponentTeam moves one further;
			// at the ends, where that is not possible, it lands on 7 or 1. For example, player 2
			// against opponent 3 becomes 4 after LEFT. LEFT falls through into the empty cases and
			// stops there. FIRE opens the level menu when animFrame is 5 and the main menu when it
			// is 6; −6 and −7 do the same, and −7 also resets the match.
			switch (gameAction) {
			case 1:
				break;
			case 2:
				if (!this.state.isRunOut && this.state.playerTeam != 8) {
					++this.state.playerTeam;
					if (this.state.playerTeam == this.state.opponentTeam && this.state.opponentTeam != 8) {
						++this.state.playerTeam;
					} else if (this.state.playerTeam == this.state.opponentTeam && this.state.opponentTeam == 8) {
						this.state.playerTeam = 7;
					}
				}
			case 3:
			case 4:
			case 6:
			case 7:
			default:
				break;
			case 5:
				if (!this.state.isRunOut && this.state.playerTeam != 0) {
					--this.state.playerTeam;
					if (this.state.opponentTeam != 0 && this.state.playerTeam == this.state.opponentTeam) {
						--this.state.playerTeam;
					} else if (this.state.opponentTeam == 0 && this.state.playerTeam == this.state.opponentTeam) {
						this.state.playerTeam = 1;
					}
				}
				break;
			case 8:
				switch (this.state.animFrame) {
				case 5:
					GameResources.counter = 13;
					break;
				case 6:
					GameResources.counter = 3;
				}
			}

			if (keyCode == -6) {
				GameResources.counter = 13;
			}

			if (keyCode == -7) {
				GameResources.counter = 3;
				this.resetState();
			}
			break;
		case 13:
			gameAction = this.getGameAction(keyCode);
			// Level menu. UP and DOWN cycle animFrame through 1 to 4 with wrapping. FIRE sets
			// currentLevel to the highlighted button and opens the target screen, then falls
			// through into the empty cases. Key code −7 goes back to team selection.
			switch (gameAction) {
			case 1:
				--this.state.animFrame;
				if (this.state.animFrame <= 0) {
					this.state.animFrame = 4;
				}
				break;
			case 6:
				++this.state.animFrame;
				if (this.state.animFrame > 4) {
					this.state.animFrame = 1;
				}
				break;
			case 8:
				switch (this.state.animFrame) {
				case 1:
					GameResources.counter = 14;
					this.state.currentLevel = 1;
					break;
				case 2:
					GameResources.counter = 14;
					this.state.currentLevel = 2;
					break;
				case 3:
					GameResources.counter = 14;
					this.state.currentLevel = 3;
					break;
				case 4:
					GameResources.counter = 14;
					this.state.currentLevel = 4;
				}
			case 2:
			case 3:
			case 4:
			case 5:
			case 7:
			default:
				break;
			}

			if (keyCode == -7) {
				GameResources.counter = 12;
			}
			break;
		case 14:
			// On the target screen, only key code −6 acts; it starts play.
			this.getGameAction(keyCode);
			if (keyCode == -6) {
				GameResources.counter = 4;
			}
			break;
		case 21:
			this.handleWinKey(keyCode);
			break;
		case 22:
			this.handleTieKey(keyCode);
		}

	}

	/**
	 * Release dispatch. The main menu, level picker, team selection and screens with no case
	 * ignore releases. The win and tie handlers run on both press and release, so they act on the
	 * press.
	 */
	protected final void keyReleased(int keyCode) {
		switch (GameResources.counter) {
		case 3:
		default:
			break;
		case 4:
			this.handlePlayKey(1, keyCode);
			break;
		case 5:
		case 6:
		case 10:
			this.handleInfoKey(1, keyCode);
			break;
		case 7:
			this.handlePauseKey(keyCode, 1);
			break;
		case 8:
			this.handleResultKey(keyCode, 1);
			break;
		case 9:
			this.handleIntroKey(keyCode, 1);
			break;
		case 11:
		case 12:
			break;
		case 21:
			this.handleWinKey(keyCode);
			break;
		case 22:
			this.handleTieKey(keyCode);
		}

	}

	/**
	 * Play-screen keys. A FIRE press starts a swing and shows the pressed bat button, the same as
	 * touching it. Pressing −6 sets animFrame to 5, and releasing −6 opens the pause screen with
	 * resume highlighted and stops all six clips. Neither path sets isTouched, so the ball moves
	 * only once the screen has been touched.
	 */
	private void handlePlayKey(int eventType, int keyCode) {
		int gameAction = this.getGameAction(keyCode);
		if (eventType == 0) {
			if (keyCode == -6) {
				this.state.animFrame = 5;
			}

			switch (gameAction) {
			case 8:
				this.state.isSwinging = true;
				this.state.batButtonPressed = 1;
			case 53:
				this.state.isSwinging = true;
				this.state.batButtonPressed = 1;
			default:
				break;
			}
		}

		if (eventType == 1 && keyCode == -6) {
			GameResources.counter = 7;
			this.state.animFrame = 2;
			this.state.stopGwMusic();
			this.state.stopGoMusic();
			this.state.stopBatMusic();
			this.state.stopFoursixMusic();
			this.state.stopOnetwothreeMusic();
			this.state.stopStumpoutMusic();
		}

	}

	/**
	 * On the about, instructions and high score screens, any key press highlights the back button.
	 * Only a release of −7 returns to the main menu and clears the highlight.
	 */
	private void handleInfoKey(int eventType, int keyCode) {
		if (eventType == 0) {
			this.state.animFrame = 1;
		}

		if (eventType == 1 && keyCode == -7) {
			GameResources.counter = 3;
			this.state.animFrame = 0;
		}

	}

	/**
	 * About screen: a full-screen image and the back button, with the pressed image on top when
	 * animFrame is 1.
	 */
	private void drawAbout(Graphics graphics) {
		graphics.drawImage(this.state.aboutImage, 0, 0, 0);
		if (this.state.animFrame == 1) {
			graphics.drawImage(this.state.backButtons[0],
					(int) ((float) this.state.xOffset - (float) this.state.backButtons[0].getWidth() / 1.2F),
					(int) ((float) this.state.yOffset - (float) this.state.backButtons[0].getHeight() / 1.2F), 0);
			graphics.drawImage(this.state.backButtons[1],
					(int) ((float) this.state.xOffset - (float) this.state.backButtons[1].getWidth() / 1.2F),
					(int) ((float) this.state.yOffset - (float) this.state.backButtons[1].getHeight() / 1.2F), 0);
			return;
		}
		graphics.drawImage(this.state.backButtons[0],
				(int) ((float) this.state.xOffset - (float) this.state.backButtons[0].getWidth() / 1.2F),
				(int) ((float) this.state.yOffset - (float) this.state.backButtons[0].getHeight() / 1.2F), 0);
	}

	/**
	 * High score screen. It draws the points image, the back button, and four rows, each pairing a
	 * 0.4-scaled over button with that level's best runs from highScore1 to highScore4. The scaled
	 * images are rebuilt on every paint. The high scores are state fields that updateGame raises
	 * on a win; this method does not store them. A negative savedScore is written back as 0, as on
	 * the result screens.
	 */
	private void drawHighScores(Graphics graphics) {
		graphics.drawImage(this.state.pointImage, 0, 0, 0);
		if (this.state.animFrame == 1) {
			graphics.drawImage(this.state.backButtons[0],
					(int) ((float) this.state.xOffset - (float) this.state.backButtons[0].getWidth() / 1.2F),
					(int) ((float) this.state.yOffset - (float) this.state.backButtons[0].getHeight() / 1.2F), 0);
			graphics.drawImage(this.state.backButtons[1],
					(int) ((float) this.state.xOffset - (float) this.state.backButtons[1].getWidth() / 1.2F),
					(int) ((float) this.state.yOffset - (float) this.state.backButtons[1].getHeight() / 1.2F), 0);
		} else {
			graphics.drawImage(this.state.backButtons[0],
					(int) ((float) this.state.xOffset - (float) this.state.backButtons[0].getWidth() / 1.2F),
					(int) ((float) this.state.yOffset - (float) this.state.backButtons[0].getHeight() / 1.2F), 0);
		}

		graphics.drawImage(scaleImage(this.state.overImages[0], 0.4D, 0.4D), (int) (this.state.xOffset / 2
				- this.state.overImage.getWidth() / 8 - this.state.overImage.getWidth() * 0.4F),
				this.state.yOffset / 3 + this.state.buttonImages[0].getHeight(), 0);
		this.drawNumber(graphics, this.state.highScore1, this.state.xOffset / 2 - this.state.highestRunImage.getWidth() / 2
				+ this.state.highestRunImage.getWidth(),
				(int) (this.state.yOffset / 2.7 + this.state.buttonImages[0].getHeight()));
		graphics.drawImage(
				scaleImage(this.state.overImages[1], 0.4D, 0.4D),
				(int) (this.state.xOffset / 2 - this.state.overImage.getWidth() / 8 - this.state.overImage.getWidth()
						* 0.4F),
				(int) (this.state.yOffset / 2.5F + this.state.buttonImages[0].getHeight() / 2
						+ this.state.buttonImages[0].getHeight() - 3.0F), 0);
		this.drawNumber(graphics, this.state.highScore2, this.state.xOffset / 2 - this.state.highestRunImage.getWidth() / 2
				+ this.state.highestRunImage.getWidth(),
				(int) (this.state.yOffset / 2.5 + this.state.buttonImages[0].getHeight() + 38.0));
		graphics.drawImage(
				scaleImage(this.state.overImages[2], 0.4D, 0.4D),
				(int) (this.state.xOffset / 2 - this.state.overImage.getWidth() / 8 - this.state.overImage.getWidth()
						* 0.4F),
				this.state.yOffset / 2 + this.state.buttonImages[0].getHeight() + this.state.buttonImages[0].getHeight() / 2 + 5, 0);
		this.drawNumber(
				graphics,
				this.state.highScore3,
				this.state.xOffset / 2 - this.state.highestRunImage.getWidth() / 2 + this.state.highestRunImage.getWidth(),
				(int) (this.state.yOffset / 2.5F + this.state.buttonImages[0].getHeight()
						+ this.state.buttonImages[0].getHeight() + 42.0F));
		graphics.drawImage(scaleImage(this.state.overImages[3], 0.4D, 0.4D), (int) (this.state.xOffset / 2
				- this.state.overImage.getWidth() / 8 - this.state.overImage.getWidth() * 0.4F),
				this.state.yOffset / 2 + this.state.buttonImages[0].getHeight() + this.state.buttonImages[0].getHeight() + 35, 0);
		this.drawNumber(graphics, this.state.highScore4, this.state.xOffset / 2 - this.state.highestRunImage.getWidth() / 2
				+ this.state.highestRunImage.getWidth(),
				this.state.yOffset / 2 + this.state.buttonImages[0].getHeight() + this.state.buttonImages[0].getHeight() + 50);
		if (this.state.savedScore < 0) {
			this.state.savedScore = 0;
			this.saveData.writeScore(this.state.savedScore, 1);
		}

	}

	/**
	 * Win screen touch. A press over the centred menu box highlights it. A release over it goes to
	 * the main menu, resets the match and stops the win music.
	 */
	private boolean handleWinTouch(int touchType, int touchX, int touchY) {
		if (touchType == 0 && pointInRect((int) (this.state.xOffset / 2 - this.state.okButtons[1].getWidth() * 3.1F),
				(int) (this.state.yOffset - this.state.okButtons[1].getHeight() / 1.2F),
				this.state.menuButtons[0].getWidth() / 2, this.state.menuButtons[0].getHeight() / 2 - 2, touchX, touchY, 0.0F)) {
			this.state.animFrame = 1;
		}

		if (touchType == 1 && pointInRect((int) (this.state.xOffset / 2 - this.state.okButtons[1].getWidth() * 3.1F),
				(int) (this.state.yOffset - this.state.okButtons[1].getHeight() / 1.2F),
				this.state.menuButtons[0].getWidth() / 2, this.state.menuButtons[0].getHeight() / 2 - 2, touchX, touchY, 0.0F)) {
			GameResources.counter = 3;
			this.resetState();
			this.state.stopGwMusic();
		}

		return true;
	}

	/**
	 * Loss screen touch. A release over the menu box returns to the main menu, resets the match
	 * and stops the go clip. Any release clears the highlight.
	 */
	private boolean handleResultTouch(int touchType, int touchX, int touchY) {
		if (touchType == 0 && pointInRect((int) (this.state.xOffset / 2 - this.state.okButtons[1].getWidth() * 3.1F),
				(int) (this.state.yOffset - this.state.okButtons[1].getHeight() / 1.2F),
				this.state.menuButtons[0].getWidth() / 2, this.state.menuButtons[0].getHeight() / 2 - 2, touchX, touchY, 0.0F)) {
			this.state.animFrame = 1;
		}

		if (touchType == 1) {
			if (pointInRect((int) (this.state.xOffset / 2 - this.state.okButtons[1].getWidth() * 3.1F),
					(int) (this.state.yOffset - this.state.okButtons[1].getHeight() / 1.2F),
					this.state.menuButtons[0].getWidth() / 2, this.state.menuButtons[0].getHeight() / 2 - 2, touchX, touchY, 0.0F)) {
				GameResources.counter = 3;
				this.state.playerShotType = 3;
				this.resetState();
				this.state.stopGoMusic();
			}

			this.state.animFrame = 0;
		}

		return true;
	}

	/**
	 * Tie screen keys, run on both press and release. Key code −6 returns to the main menu, resets
	 * the match and stops the go clip.
	 */
	private void handleTieKey(int keyCode) {
		this.getGameAction(keyCode);
		if (keyCode == -6) {
			GameResources.counter = 3;
			this.state.playerShotType = 3;
			this.resetState();
			this.state.animFrame = 0;
			this.state.stopGoMusic();
		}

	}

	/**
	 * Loss screen keys. On release, FIRE with the menu highlighted (1) or key code −6 returns to
	 * the main menu. Key code −7 starts a new match on the play screen at the same currentLevel.
	 * Each of these resets the match and stops the go clip; FIRE with any other highlight does
	 * nothing. On press, LEFT and RIGHT swap the highlight between 1 and 2, and −6 and −7 select
	 * them.
	 */
	private void handleResultKey(int keyCode, int keyState) {
		int gameAction = this.getGameAction(keyCode);
		if (keyState == 1) {
			switch (gameAction) {
			case 8:
				switch (this.state.animFrame) {
				case 1:
					GameResources.counter = 3;
					this.state.playerShotType = 3;
					this.resetState();
					this.state.animFrame = 0;
					this.state.stopGoMusic();
				}
			default:
				break;
			}

			if (keyCode == -6) {
				GameResources.counter = 3;
				this.state.playerShotType = 3;
				this.resetState();
				this.state.animFrame = 0;
				this.state.stopGoMusic();
			}

			if (keyCode == -7) {
				GameResources.counter = 4;
				this.state.playerShotType = 3;
				this.resetState();
				this.state.animFrame = 0;
				this.state.stopGoMusic();
			}
		}

		if (keyState == 0) {
			switch (gameAction) {
			case 2:
				if (this.state.animFrame != 1) {
					--this.state.animFrame;
				} else {
					this.state.animFrame = 2;
				}
				break;
			case 5:
				if (this.state.animFrame != 2) {
					++this.state.animFrame;
				} else {
					this.state.animFrame = 1;
				}
				break;
			default:
				break;
			}

			if (keyCode == -6) {
				this.state.animFrame = 1;
			}

			if (keyCode == -7) {
				this.state.animFrame = 2;
			}
		}

	}

	/**
	 * Team selection touch, using the strict top-left test at the drawn positions. Pressing the
	 * arrow at 8.5 widths raises playerTeam and the arrow at 3 widths lowers it. This follows the
	 * same rule as the keys for skipping the opponent, but without the isRunOut check. These
	 * presses also set animFrame 1 or 2, which the next paint turns into isRunOut. Presses on OK
	 * and back set 5 and 6, and the flag areas set 7 and 8. A release over OK opens the level
	 * menu, and a release over back opens the main menu.
	 */
	private boolean handleTeamSelectTouch(int touchType, int touchX, int touchY) {
		if (touchType == 0) {
			if (pointInRect(this.state.arrowImages[2].getWidth() * 9 - this.state.arrowImages[2].getWidth() / 2,
					this.getHeight() / 2 - this.state.arrowImages[2].getHeight() / 4, this.state.arrowImages[0].getWidth(),
					this.state.arrowImages[0].getHeight(), touchX, touchY)) {
				this.state.animFrame = 1;
				if (this.state.playerTeam != 8) {
					++this.state.playerTeam;
					if (this.state.playerTeam == this.state.opponentTeam && this.state.opponentTeam != 8) {
						++this.state.playerTeam;
					} else if (this.state.playerTeam == this.state.opponentTeam && this.state.opponentTeam == 8) {
						this.state.playerTeam = 7;
					}
				}
			}

			if (pointInRect(
					(int) (this.state.arrowImages[3].getWidth() * 3.5F - this.state.arrowImages[3].getWidth() / 2),
					this.getHeight() / 2 - this.state.arrowImages[3].getHeight() / 4, this.state.arrowImages[1].getWidth(),
					this.state.arrowImages[1].getHeight(), touchX, touchY)) {
				this.state.animFrame = 2;
				if (this.state.playerTeam != 0) {
					--this.state.playerTeam;
					if (this.state.opponentTeam != 0 && this.state.playerTeam == this.state.opponentTeam) {
						--this.state.playerTeam;
					} else if (this.state.opponentTeam == 0 && this.state.playerTeam == this.state.opponentTeam) {
						this.state.playerTeam = 1;
					}
				}
			}

			if (pointInRect(
					this.state.xOffset / 2 - this.state.okButtons[1].getWidth() * 3.3F,
					(int) (this.state.yOffset - this.state.okButtons[1].getHeight() / 1.2F),
					this.state.okButtons[0].getWidth(),
					this.state.okButtons[0].getHeight(), touchX, touchY)) {
				this.state.animFrame = 5;
			}

			if (pointInRect((int) (this.state.xOffset - this.state.backButtons[0].getWidth() / 1.2F),
					(int) (this.state.yOffset - this.state.backButtons[0].getHeight() / 1.2F),
					this.state.backButtons[0].getWidth(), this.state.backButtons[0].getHeight(), touchX,
					touchY)) {
				this.state.animFrame = 6;
			}

			if (pointInRect(this.getWidth() / 2 - this.state.flagImages[0].getWidth() / 2,
					this.getHeight() / 2 - (this.state.flagImages[0].getHeight() << 1) - 5,
					this.state.okButtons[0].getWidth(), this.state.okButtons[0].getHeight(), touchX,
					touchY)) {
				this.state.animFrame = 7;
			}

			if (pointInRect(this.getWidth() / 2 - this.state.flagImages[0].getWidth() / 2,
					this.getHeight() / 2 + this.state.flagImages[0].getHeight() - 8,
					this.state.backButtons[0].getWidth(), this.state.backButtons[0].getHeight(),
					touchX, touchY)) {
				this.state.animFrame = 8;
			}
		}

		if (touchType == 1) {
			this.state.arrowImages[2].getWidth();
			this.state.arrowImages[2].getWidth();
			this.getHeight();
			this.state.arrowImages[2].getHeight();
			this.state.arrowImages[0].getHeight();
			this.state.arrowImages[0].getWidth();
			this.state.arrowImages[0].getHeight();
			this.state.arrowImages[3].getWidth();
			this.state.arrowImages[3].getWidth();
			this.getHeight();
			this.state.arrowImages[3].getHeight();
			this.state.arrowImages[1].getWidth();
			this.state.arrowImages[1].getHeight();
			this.state.arrowImages[2].getWidth();
			this.state.arrowImages[2].getWidth();
			this.getHeight();
			this.state.arrowImages[2].getHeight();
			this.state.arrowImages[0].getWidth();
			this.state.arrowImages[0].getHeight();
			this.state.arrowImages[3].getWidth();
			this.state.arrowImages[3].getWidth();
			this.getHeight();
			this.state.arrowImages[3].getHeight();
			this.state.arrowImages[1].getWidth();
			this.state.arrowImages[1].getHeight();
			if (pointInRect(this.state.xOffset / 2 - this.state.okButtons[1].getWidth() * 3.3F,
					(int) (this.state.yOffset - this.state.okButtons[1].getHeight() / 1.2F),
					this.state.okButtons[0].getWidth(), this.state.okButtons[0].getHeight(),
					touchX, touchY)) {
				GameResources.counter = 13;
			}

			if (pointInRect((int) (this.state.xOffset - this.state.backButtons[0].getWidth() / 1.2F),
					(int) (this.state.yOffset - this.state.backButtons[0].getHeight() / 1.2F),
					this.state.backButtons[0].getWidth(), this.state.backButtons[0].getHeight(),
					touchX, touchY)) {
				GameResources.counter = 3;
			}
		}

		return true;
	}

	/**
	 * Level menu touch. A press on a button sets both the highlight and currentLevel, so the level
	 * is chosen on press; a release over any level button only opens the target screen. A press
	 * over back highlights it (5), and a release there returns to team selection. The boxes use
	 * buttonImages[0]'s size from each button's drawn corner, matching drawLevelMenu's layout.
	 */
	private boolean handleLevelMenuTouch(int touchType, int touchX, int touchY) {
		if (touchType == 0) {
			if (pointInRect((int) (this.state.xOffset / 2 - this.state.overImages[0].getWidth() * 1.4F),
					(int) (this.state.yOffset / 2 - this.state.buttonImages[0].getHeight() * 1.4F),
					this.state.buttonImages[0].getWidth(), this.state.buttonImages[0].getHeight(), touchX, touchY)) {
				this.state.animFrame = 1;
				System.out.println("+++over 3");
				this.state.currentLevel = 1;
			}
			if (pointInRect((int) (this.state.xOffset / 2 + this.state.overImages[0].getWidth() * 0.2F),
					(int) (this.state.yOffset / 2 - this.state.buttonImages[0].getHeight() * 1.4F),
					this.state.buttonImages[0].getWidth(), this.state.buttonImages[0].getHeight(), touchX, touchY)) {
				this.state.animFrame = 2;
				this.state.currentLevel = 2;
			}
			if (pointInRect((int) (this.state.xOffset / 2 - this.state.overImages[0].getWidth() * 1.4F),
					this.state.yOffset / 2 + this.state.buttonImages[0].getHeight() / 2 + this.state.buttonImages[0].getHeight() / 2,
					this.state.buttonImages[0].getWidth(), this.state.buttonImages[0].getHeight(), touchX, touchY)) {
				this.state.animFrame = 3;
				this.state.currentLevel = 3;
			}
			if (pointInRect((int) (this.state.xOffset / 2 + this.state.overImages[0].getWidth() * 0.2F),
					this.state.yOffset / 2 + this.state.buttonImages[0].getHeight() / 2 + this.state.buttonImages[0].getHeight() / 2,
					this.state.buttonImages[0].getWidth(), this.state.buttonImages[0].getHeight(), touchX, touchY)) {
				this.state.animFrame = 4;
				this.state.currentLevel = 4;
			}
			if (pointInRect((int) (this.state.xOffset - this.state.backButtons[0].getWidth() / 1.2F),
					(int) (this.state.yOffset - this.state.backButtons[0].getHeight() / 1.2F),
					this.state.backButtons[0].getWidth(), this.state.backButtons[0].getHeight(), touchX, touchY)) {
				this.state.animFrame = 5;
			}
		}

		if (touchType == 1) {
			if (pointInRect((int) (this.state.xOffset / 2 - this.state.overImages[0].getWidth() * 1.4F),
					(int) (this.state.yOffset / 2 - this.state.buttonImages[0].getHeight() * 1.4F),
					this.state.buttonImages[0].getWidth(), this.state.buttonImages[0].getHeight(), touchX, touchY)) {
				GameResources.counter = 14;
			}
			if (pointInRect((int) (this.state.xOffset / 2 + this.state.overImages[0].getWidth() * 0.2F),
					(int) (this.state.yOffset / 2 - this.state.buttonImages[0].getHeight() * 1.4F),
					this.state.buttonImages[0].getWidth(), this.state.buttonImages[0].getHeight(), touchX, touchY)) {
				GameResources.counter = 14;
			}
			if (pointInRect((int) (this.state.xOffset / 2 - this.state.overImages[0].getWidth() * 1.4F),
					this.state.yOffset / 2 + this.state.buttonImages[0].getHeight() / 2 + this.state.buttonImages[0].getHeight() / 2,
					this.state.buttonImages[0].getWidth(), this.state.buttonImages[0].getHeight(), touchX, touchY)) {
				GameResources.counter = 14;
			}
			if (pointInRect((int) (this.state.xOffset / 2 + this.state.overImages[0].getWidth() * 0.2F),
					this.state.yOffset / 2 + this.state.buttonImages[0].getHeight() / 2 + this.state.buttonImages[0].getHeight() / 2,
					this.state.buttonImages[0].getWidth(), this.state.buttonImages[0].getHeight(), touchX, touchY)) {
				GameResources.counter = 14;
			}
			if (pointInRect((int) (this.state.xOffset - this.state.backButtons[0].getWidth() / 1.2F),
					(int) (this.state.yOffset - this.state.backButtons[0].getHeight() / 1.2F),
					this.state.backButtons[0].getWidth(), this.state.backButtons[0].getHeight(), touchX, touchY)) {
				GameResources.counter = 12;
			}
		}

		return true;
	}

	/**
	 * Target screen touch. A press on OK sets animFrame to 1, and a release on it starts play. The
	 * box starts at OK's drawn corner, 3.3 OK widths left of centre, and is sized by okButtons[0].
	 */
	private boolean handleTargetTouch(int touchType, int touchX, int touchY) {
		if (touchType == 0 && pointInRect(this.state.xOffset / 2 - this.state.okButtons[1].getWidth() * 3.3F,
				(int) (this.state.yOffset - this.state.okButtons[1].getHeight() / 1.2F),
				this.state.okButtons[0].getWidth(), this.state.okButtons[0].getHeight(), touchX,
				touchY)) {
			this.state.animFrame = 1;
		}
		if (touchType == 1 && pointInRect(this.state.xOffset / 2 - this.state.okButtons[1].getWidth() * 3.3F,
				(int) (this.state.yOffset - this.state.okButtons[1].getHeight() / 1.2F),
				this.state.okButtons[0].getWidth(), this.state.okButtons[0].getHeight(), touchX,
				touchY)) {
			GameResources.counter = 4;
		}

		return true;
	}

	/**
	 * Any touch, pressed or released, sets isTouched, which starts ball movement and hides the
	 * prompt. A press on the bat button (bottom right, 5 pixels in) starts a swing, and a press on
	 * the pause button shows its pressed image. Releasing over pause opens the pause screen, and
	 * every release clears animFrame. Swings start only on press, so holding a finger down does
	 * not repeat them.
	 */
	private boolean handleBattingTouch(int touchType, int touchX, int touchY) {
		this.state.isTouched = true;
		if (touchType == 0) {
			this.state.animFrame = 0;
			if (pointInRect(this.state.xOffset - this.state.batButtonImage.getWidth() - 5,
					this.state.yOffset - this.state.batButtonImage.getHeight() - 5, this.state.batButtonImage.getWidth(),
					this.state.batButtonImage.getHeight(), touchX, touchY)) {
				this.state.isSwinging = true;
				this.state.batButtonPressed = 1;
			}

			if (pointInRect(
					(int) (this.state.xOffset / 2 - this.state.scoreNumbers[1].getWidth() * 3.1),
					(int) (this.state.yOffset / 2 + this.state.scoreNumbers[1].getHeight()
							- this.state.scoreNumbers[1].getHeight() * 2.7F), this.state.pauseButtons[0].getWidth(),
					this.state.pauseButtons[0].getHeight(), touchX, touchY)) {
				this.state.animFrame = 9;
			}
		}

		if (touchType == 1) {
			this.state.batButtonImage.getWidth();
			this.state.batButtonImage.getHeight();
			this.state.batButtonImage.getWidth();
			this.state.batButtonImage.getHeight();
			if (pointInRect((int) (this.state.xOffset / 2 - this.state.scoreNumbers[1].getWidth() * 3.1),
					(int) (this.state.yOffset / 2 + this.state.scoreNumbers[1].getHeight()
							- this.state.scoreNumbers[1].getHeight() * 2.7F), this.state.pauseButtons[0].getWidth(),
					this.state.pauseButtons[0].getHeight(), touchX, touchY)) {
				GameResources.counter = 7;
			}

			this.state.animFrame = 0;
		}

		return true;
	}

	// Nearest-neighbour scaling using integer error accumulators
	private static Image scaleImage(Image src, double scaleX, double scaleY) {
		// Reads the source pixels into one int array and fills the destination row by row.
		// srcIndex moves colStep pixels per column, plus one more whenever colError reaches
		// newWidth, so each destination row consumes exactly srcWidth source pixels. For example,
		// 100 pixels wide at 0.9 gives 90, with colStep 1 and colRemainder 10, so one source
		// column in nine is skipped. A scale that gives zero width or height makes the divisions
		// throw ArithmeticException. Scales above 1 give colStep 0, which repeats pixels.
		int srcWidth = src.getWidth();
		int srcHeight = src.getHeight();
		int newWidth = (int) (scaleX * srcWidth);
		int newHeight = (int) (scaleY * srcHeight);
		int[] srcBuffer = new int[srcHeight * srcWidth];
		src.getRGB(srcBuffer, 0, srcWidth, 0, 0, srcWidth, srcHeight);
		int[] destBuffer = new int[newWidth * newHeight];
		// After each row, srcIndex already sits at the start of the next source row. rowSkip adds
		// any further whole rows to drop, and rowError adds one more row whenever the remainders
		// fill newHeight. For 100 rows scaled to 90, rowSkip is 0 and every ninth output row skips
		// one source row.
		int rowSkip = srcHeight / newHeight * srcWidth - srcWidth;
		int rowRemainder = srcHeight % newHeight;
		int colStep = srcWidth / newWidth;
		int colRemainder = srcWidth % newWidth;
		int destIndex = 0;
		int srcIndex = 0;
		int rowError = 0;

		for (int row = newHeight; row > 0; row--) {
			int colError = 0;
			for (int col = newWidth; col > 0; col--) {
				destBuffer[destIndex++] = srcBuffer[srcIndex];
				srcIndex += colStep;
				if ((colError += colRemainder) >= newWidth) {
					colError -= newWidth;
					srcIndex++;
				}
			}

			srcIndex += rowSkip;
			if ((rowError += rowRemainder) >= newHeight) {
				rowError -= newHeight;
				srcIndex += srcWidth;
			}
		}

		// Alpha is kept, so transparent pixels in button images stay transparent after scaling.
		return Image.createRGBImage(destBuffer, newWidth, newHeight, true);
	}

	/**
	 * Draws a non-negative integer using digit glyphs cut from fontStripImage, which is treated as
	 * ten equal cells for 0 to 9. Digit d's cell starts at d times the strip width over 10. With a
	 * 100-wide strip, '7' is taken from x 70 and is 10 wide, and the i-th digit is placed at x +
	 * 10i. A minus sign would give a negative cell offset outside the image, which drawRegion
	 * rejects with IllegalArgumentException.
	 */
	private void drawNumber(Graphics graphics, int value, int x, int y) {
		String valueStr = value + "";

		for (int i = 0; i < valueStr.length(); ++i) {
			char digit = valueStr.charAt(i);
			graphics.drawRegion(this.state.fontStripImage,
					(digit - 48) * this.state.fontStripImage.getWidth() / 10, 0,
					this.state.fontStripImage.getWidth() / 10, this.state.fontStripImage.getHeight(), 0,
					x + i * this.state.fontStripImage.getWidth() / 10, y, 0);
		}

	}

	/**
	 * The owning MIDlet, used to call notifyDestroyed from the main menu's exit button.
	 */
	private CricketMIDlet midlet;
	/**
	 * The single shared holder of images, sounds, scores, positions and flags; paint, updateGame
	 * and every input handler read and write it.
	 */
	private GameResources state;
	/**
	 * Persistent store opened by the constructor. In this class it is written for the initial
	 * records and whenever a negative savedScore is clamped.
	 */
	private RecordStorage saveData;
}
