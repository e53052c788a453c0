/*
 * Drives the batting screen of a level-1 match through GameDriver and checks the shared
 * GameResources state after each action. Each test first plays from the menu to batting with
 * startMatch. It then either taps the canvas or, inside onGame, sets up a ball with bowl,
 * hitTowards or onStumps and paints frames with step. All of this runs on the phone's event
 * thread, so the test reads state between two paints. Checks that need frames to pass poll with
 * waitFor rather than counting frames.
 */
package Cricket;

import static Cricket.GameDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BattingTest {
	@Test
	public void aTapStartsTheBowling() throws Exception {
		startMatch(1);
		frames(5);
		// Five paints with no tap leave the ball unbowled, still at x 1000.
		assertFalse(state.isTouched);
		assertEquals(1000, state.ballPosX);
		tap(GROUND);
		// The ball's x dropping below 1000 marks the delivery as started.
		waitFor("the ball is bowled", () -> state.ballPosX < 1000);
	}

	@Test
	public void theBatButtonSwingsAndHitsTheBallBack() throws Exception {
		startMatch(1);
		// Single-slot arrays let the event-thread lambda hand its results back to the test thread;
		// -1 in hitAt means the ball was never hit.
		final boolean[] swung = new boolean[1];
		final int[] hitAt = { -1, -1 };
		onGame(() -> {
			bowl(2);
			// The bat is pressed only once the bowled ball, which starts at x 900, has moved to x
			// 420 or less.
			while (state.ballPosX > 420) {
				step(1);
			}
			canvas.pointerPressed(BAT[0], BAT[1]);
			canvas.pointerReleased(BAT[0], BAT[1]);
			swung[0] = state.isSwinging;
			// The test allows 40 frames for the hit; without one, hitAt stays -1 and the hit
			// assertion fails.
			for (int i = 0; i < 40 && !state.isBallHit; i++) {
				step(1);
			}
			if (state.isBallHit) {
				hitAt[0] = state.ballPosX;
				step(1);
				hitAt[1] = state.ballPosX;
			}
		});
		assertTrue("the bat swings", swung[0]);
		assertTrue("the ball is hit", hitAt[0] > 0);
		// A larger x one frame after the hit shows the ball moving away from the batsman, back
		// toward the bowler's end.
		assertTrue("the hit ball flies back", hitAt[1] > hitAt[0]);
		waitFor("the swing ends", () -> !state.isSwinging);
	}

	@Test
	public void aHitBallCrossingARunMarkerAddsItsRunsOnce() throws Exception {
		startMatch(1);
		// These are the expected runs for marker indexes in hitTowards' order: index 0 is the six
		// and index 4 the single.
		int[] runs = { 6, 4, 3, 2, 1 };
		for (int marker = 0; marker < runs.length; marker++) {
			final int row = marker;
			final int[] balls = new int[1];
			onGame(() -> {
				hitTowards(row);
				// Runs are reset in the same event-thread action as the hit, before any paint, so
				// each marker is scored from 0.
				state.runs = 0;
				balls[0] = state.ballsPlayed;
			});
			// One more ball played shows the hit has been counted; only then are the runs read.
			waitFor("the hit ball is counted", () -> state.ballsPlayed == balls[0] + 1);
			assertEquals(runs[marker], state.runs);
		}
	}

	@Test
	public void aBallReachingTheStumpsTakesOneWicket() throws Exception {
		startMatch(1);
		// No bat press follows, so the ball runs on to the stumps.
		onGame(() -> bowl(7));
		waitFor("the ball is counted", () -> state.ballsPlayed == 1);
		assertEquals(1, state.wickets);
	}

	@Test
	public void aWicketIsCountedOnceHoweverLongTheBallStaysOnTheStumps() throws Exception {
		startMatch(1);
		onGame(() -> {
			onStumps();
			// The ball is left on the stumps for 20 frames, and the wicket count must still be 1.
			state.isTouched = false;
			step(20);
		});
		assertEquals(1, state.wickets);
	}

	@Test
	public void sixBallsCompleteAnOverThenBattingGoesOn() throws Exception {
		startMatch(1);
		// This one tap is expected to start all six balls of the over with no further taps.
		tap(GROUND);
		waitForScreen(OVER_COMPLETE);
		assertEquals(1, state.oversPlayed);
		assertEquals(6, state.ballsPlayed);
		// ballsInOver goes back to 0 at the end of an over, while ballsPlayed keeps its total of
		// 6.
		assertEquals(0, state.ballsInOver);
		waitForScreen(BATTING);
		// A seventh ball shows that bowling resumes by itself after the over screen.
		waitFor("the next over is bowled", () -> state.ballsPlayed == 7);
	}
}
