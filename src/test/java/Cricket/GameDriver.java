package Cricket;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;

/** Starts the real MIDlet once in MicroEmulator and drives its canvas the way the phone does. */
final class GameDriver {
	static final int LEFT_SOFT_KEY = -6;
	static final int RIGHT_SOFT_KEY = -7;

	// Screens, as GameResources.counter names them
	static final int MENU = 3, BATTING = 4, ABOUT = 5, HELP = 6, PAUSED = 7, LOST = 8,
			HIGH_SCORES = 10, TEAMS = 12, OVERS = 13, TARGET = 14, OVER_COMPLETE = 15, WON = 21, TIE = 22;

	// Where each screen draws its buttons on the 800x480 screen
	static final int[] PLAY = { 260, 180 }, HELP_BUTTON = { 400, 180 }, HIGH_SCORES_BUTTON = { 540, 180 },
			ABOUT_BUTTON = { 260, 300 }, SOUND = { 400, 300 }, EXIT = { 540, 300 };
	static final int[] BACK = { 760, 455 }, OK = { 120, 455 }, NEXT_TEAM = { 540, 255 }, PREVIOUS_TEAM = { 210, 255 };
	static final int[][] OVERS_BUTTONS = { { 256, 177 }, { 512, 177 }, { 256, 345 }, { 512, 345 } };
	static final int[] GROUND = { 400, 240 }, BAT = { 735, 415 }, PAUSE = { 20, 60 }, RESUME = { 740, 450 },
			MENU_BUTTON = { 90, 440 };

	static MIDlet midlet;
	static CricketCanvas canvas;
	static GameResources state;
	private static Graphics offscreen;

	private GameDriver() {
	}

	/**
	 * Starts the emulator once per JVM. A set canvas means the game is already up, so every test
	 * class may call this.
	 */
	static synchronized void start() throws Exception {
		if (canvas != null) {
			return;
		}
		// The system class loader makes the game's GameResources the one the tests read. The
		// memory store and the 800x480 screen match the button points above.
		org.microemu.app.Main.main(new String[] { "--usesystemclassloader", "--rms", "memory",
				"--resizableDevice", "800", "480", "Cricket.CricketMIDlet" });
		long end = System.currentTimeMillis() + 60000;
		while (GameResources.counter != MENU) {
			assertTrue("the game reaches its menu", System.currentTimeMillis() < end);
			Thread.sleep(2);
		}
		midlet = MIDletBridge.getCurrentMIDlet();
		canvas = (CricketCanvas) Display.getDisplay(midlet).getCurrent();
		// Reading the canvas's private state field gives the tests the same object the game
		// changes.
		Field field = CricketCanvas.class.getDeclaredField("state");
		field.setAccessible(true);
		state = (GameResources) field.get(canvas);
		// Frames painted by step go to this 800x480 image, not to the emulator's screen.
		offscreen = Image.createImage(800, 480).getGraphics();
	}

	/** Runs the action on the phone's event thread, between two paints of the repaint loop. */
	static void onGame(final Runnable action) throws Exception {
		// A failure inside the action is caught on the event thread and rethrown here, so
		// assertions made in onGame fail the test. A run that takes over 60 seconds fails too.
		final Throwable[] failure = new Throwable[1];
		final CountDownLatch done = new CountDownLatch(1);
		Display.getDisplay(midlet).callSerially(new Runnable() {
			public void run() {
				try {
					action.run();
				} catch (Throwable t) {
					failure[0] = t;
				} finally {
					done.countDown();
				}
			}
		});
		assertTrue("the phone ran the action", done.await(60, TimeUnit.SECONDS));
		if (failure[0] != null) {
			throw new AssertionError(failure[0]);
		}
	}

	/** Paints frames in a row on the phone's event thread; call it inside onGame. */
	static void step(int count) {
		for (int i = 0; i < count; i++) {
			canvas.paint(offscreen);
		}
	}

	/** Paints the given number of frames in a row, with no other event between them. */
	static void frames(final int count) throws Exception {
		onGame(() -> step(count));
	}

	static void tap(final int[] point) throws Exception {
		onGame(() -> {
			canvas.pointerPressed(point[0], point[1]);
			canvas.pointerReleased(point[0], point[1]);
		});
	}

	static void key(final int keyCode) throws Exception {
		onGame(() -> {
			canvas.keyPressed(keyCode);
			canvas.keyReleased(keyCode);
		});
	}

	static void gameKey(int gameAction) throws Exception {
		key(canvas.getKeyCode(gameAction));
	}

	/** Waits until the condition holds between two paints of the repaint loop. */
	static void waitFor(String what, final BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		final boolean[] holds = new boolean[1];
		while (true) {
			// The condition is read on the event thread, so it never sees the state halfway
			// through a frame.
			onGame(() -> holds[0] = condition.getAsBoolean());
			if (holds[0]) {
				return;
			}
			assertTrue("timed out waiting until " + what, System.currentTimeMillis() < end);
			Thread.sleep(2);
		}
	}

	static void waitForScreen(final int screen) throws Exception {
		waitFor("screen " + screen + " shows", () -> GameResources.counter == screen);
		// The new screen gets one painted frame before the caller taps on it.
		frames(1);
	}

	/** Puts the game back on its main menu with nothing selected. */
	static void toMenu() throws Exception {
		start();
		onGame(() -> {
			// animFrame 0 means no menu button is selected.
			GameResources.counter = MENU;
			state.animFrame = 0;
		});
	}

	/** Plays from the menu through team, overs and target to the batting screen of the given level. */
	static void startMatch(final int level) throws Exception {
		toMenu();
		tap(PLAY);
		waitForScreen(TEAMS);
		tap(OK);
		waitForScreen(OVERS);
		// Levels 1 to 4 pick buttons 0 to 3. Any other level throws.
		tap(OVERS_BUTTONS[level - 1]);
		waitForScreen(TARGET);
		// The target screen rolls its number. This waits until the level's roll counter reaches
		// 10, 10, 15 or 20 for levels 1 to 4 before pressing OK.
		waitFor("the target is rolled", () -> level == 1 ? state.targetRolls1 == 10 : level == 2
				? state.targetRolls2 == 10 : level == 3 ? state.targetRolls3 == 15 : state.targetRolls4 == 20);
		tap(OK);
		waitForScreen(BATTING);
	}

	/** Sets the next delivery of the given type on its way from the bowler's end. */
	static void bowl(int deliveryType) {
		// Marks the ground as tapped, as a tap would.
		state.isTouched = true;
		state.deliveryType = deliveryType;
		state.ballPosX = 900;
		state.ballPosY = 210;
		state.isBallFalling = true;
		state.isBouncing = false;
		state.isBallHit = false;
		state.isSwinging = false;
		state.fieldingTimer = 0;
	}

	/** Sends a ball that the batsman has hit at a run marker: 0 is the six, 4 the one. */
	static void hitTowards(int marker) {
		bowl(2);
		state.isBallHit = true;
		state.isBallFalling = false;
		state.ballPosX = 600;
		// Each marker is 60 pixels below the last: marker 0 starts at y 20, marker 4 at y 260.
		state.ballPosY = marker * 60 + 20;
	}

	/** Puts a ball that the batsman missed on the stumps. */
	static void onStumps() {
		bowl(7);
		state.ballPosX = 25;
		state.ballPosY = 330;
	}

	/** Makes the ball in play the last one of the given over, already past the batsman. */
	static void lastBallOfOver(int over) {
		bowl(2);
		state.oversPlayed = over - 1;
		state.ballsInOver = 5;
		// For over 3: oversPlayed 2, ballsInOver 5, ballsPlayed 17. The ball at x 0 then becomes
		// ball 18.
		state.ballsPlayed = over * 6 - 1;
		state.ballPosX = 0;
	}

	static int target() {
		int level = state.currentLevel;
		return level == 1 ? state.levelTarget1 : level == 2 ? state.levelTarget2 : level == 3 ? state.levelTarget3
				: state.levelTarget4;
	}
}
