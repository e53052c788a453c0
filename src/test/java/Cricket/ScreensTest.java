/*
 * Walks the menu and pre-match screens by tapping buttons and pressing keys through GameDriver.
 * Most tests begin with toMenu, which sets the screen back to the menu with nothing selected. The
 * assertions read the shared GameResources state. Screen changes are awaited with waitForScreen,
 * while state changes made by a tap are read right after it.
 */
package Cricket;

import static Cricket.GameDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

public class ScreensTest {
	@BeforeClass
	public static void startGame() throws Exception {
		// Only the first start launches the emulator; later calls return at once because the
		// canvas is already set.
		start();
	}

	@Test
	public void startShowsLogoThenSplashThenMenuAndMarksTheFirstStart() throws Exception {
		// start() has seen the menu: the logo counted its frames up to 30, then the splash did the same
		assertEquals(30, state.logoFrames);
		assertEquals(30, state.splashFrames);
		// After the first start, a new RecordStorage reads the cricket value as 1.
		assertEquals(1, new RecordStorage().readCricketValue());
	}

	@Test
	public void helpAboutAndHighScoresOpenFromTheirButtonsAndBackReturns() throws Exception {
		int[][] buttons = { HELP_BUTTON, ABOUT_BUTTON, HIGH_SCORES_BUTTON };
		int[] screens = { HELP, ABOUT, HIGH_SCORES };
		for (int i = 0; i < buttons.length; i++) {
			// Each button is tried from a fresh menu, so a selection left by the previous button
			// cannot carry over.
			toMenu();
			tap(buttons[i]);
			waitForScreen(screens[i]);
			tap(BACK);
			waitForScreen(MENU);
		}
		// The keys' way: move to Help, fire, then the right soft key goes back
		toMenu();
		gameKey(Canvas.DOWN);
		gameKey(Canvas.DOWN);
		gameKey(Canvas.FIRE);
		waitForScreen(HELP);
		// The right soft key acts as Back here.
		key(RIGHT_SOFT_KEY);
		waitForScreen(MENU);
	}

	@Test
	public void menuKeysWrapAroundTheSixButtons() throws Exception {
		toMenu();
		gameKey(Canvas.DOWN);
		// The trace starts from selection 0. DOWN gives 1, and UP from 1 wraps to 6. RIGHT from 6
		// wraps to 1, and LEFT from 1 wraps to 6. DOWN from 6 wraps to 1.
		assertEquals(1, state.animFrame);
		gameKey(Canvas.UP);
		assertEquals(6, state.animFrame);
		gameKey(Canvas.RIGHT);
		assertEquals(1, state.animFrame);
		gameKey(Canvas.LEFT);
		assertEquals(6, state.animFrame);
		gameKey(Canvas.DOWN);
		assertEquals(1, state.animFrame);
	}

	@Test
	public void soundButtonTurnsTheMusicOffAndOn() throws Exception {
		toMenu();
		boolean before = state.isMusicOn;
		tap(SOUND);
		assertEquals(!before, state.isMusicOn);
		frames(1);
		tap(SOUND);
		assertEquals(before, state.isMusicOn);
	}

	@Test
	public void playOpensTeamChoiceWhereArrowsSkipTheOpponentAndOkOrBackLeave() throws Exception {
		toMenu();
		tap(PLAY);
		waitForScreen(TEAMS);
		assertEquals(0, state.playerTeam);
		assertEquals(1, state.opponentTeam);
		tap(NEXT_TEAM);
		// From team 0, next jumps to 2 because team 1 is the opponent.
		assertEquals(2, state.playerTeam);
		tap(PREVIOUS_TEAM);
		assertEquals(0, state.playerTeam);
		tap(BACK);
		waitForScreen(MENU);
		tap(PLAY);
		waitForScreen(TEAMS);
		tap(OK);
		waitForScreen(OVERS);
		tap(BACK);
		waitForScreen(TEAMS);
	}

	@Test
	public void teamChoiceStopsAtBothEndsAndTheLastTeamsFlagIsDrawn() throws Exception {
		toMenu();
		tap(PLAY);
		waitForScreen(TEAMS);
		// Previous at team 0 stays at 0. From there, seven next taps reach 8 (0, 2, 3 and so on up
		// to 8), and the last two taps leave it at 8.
		tap(PREVIOUS_TEAM);
		assertEquals(0, state.playerTeam);
		for (int i = 0; i < 9; i++) {
			tap(NEXT_TEAM);
		}
		assertEquals(8, state.playerTeam);
		// One frame is painted with team 8 chosen, so the last team's flag is drawn.
		frames(1);
		tap(OK);
		waitForScreen(OVERS);
		tap(OVERS_BUTTONS[0]);
		waitForScreen(TARGET);
		tap(OK);
		waitForScreen(BATTING);
		assertEquals(8, state.playerTeam);
	}

	@Test
	public void eachOversButtonSetsItsLevelAndTheTargetFallsInThatLevelsRange() throws Exception {
		// These are the inclusive target bounds for levels 1 to 4.
		int[][] ranges = { { 15, 24 }, { 30, 39 }, { 45, 59 }, { 80, 99 } };
		for (int level = 1; level <= 4; level++) {
			startMatch(level);
			assertEquals(level, state.currentLevel);
			// targetRuns must equal the target field of the current level.
			assertEquals(target(), state.targetRuns);
			assertTrue("target " + target() + " of level " + level,
					target() >= ranges[level - 1][0] && target() <= ranges[level - 1][1]);
		}
	}

	@Test
	public void pauseButtonAndLeftSoftKeyPauseAndResumeOrMenuLeave() throws Exception {
		startMatch(1);
		tap(PAUSE);
		waitForScreen(PAUSED);
		tap(RESUME);
		waitForScreen(BATTING);
		// The left soft key pauses, and the right soft key resumes just as the RESUME button does.
		key(LEFT_SOFT_KEY);
		waitForScreen(PAUSED);
		key(RIGHT_SOFT_KEY);
		waitForScreen(BATTING);
		key(LEFT_SOFT_KEY);
		waitForScreen(PAUSED);
		tap(MENU_BUTTON);
		waitForScreen(MENU);
	}
}
