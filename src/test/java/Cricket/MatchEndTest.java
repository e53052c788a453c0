/*
 * Checks how a match ends: win, tie or loss. Each test plays to batting, then in one onGame action
 * sets runs, wickets and the ball right at the edge of the target. It then waits for the screen
 * that results.
 */
package Cricket;

import static Cricket.GameDriver.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MatchEndTest {
	@Test
	public void passingTheTargetWinsAndSetsTheLevelsHighScore() throws Exception {
		startMatch(1);
		final int target = target();
		onGame(() -> {
			hitTowards(4);
			// With runs equal to the target, the single from marker 4 passes it by one. That
			// target + 1 is what the level-1 high score must then hold.
			state.runs = target;
		});
		waitForScreen(WON);
		assertEquals(target + 1, state.highScore1);
		tap(MENU_BUTTON);
		waitForScreen(MENU);
		assertEquals("the next match starts from 0 runs", 0, state.runs);
		tap(HIGH_SCORES_BUTTON);
		waitForScreen(HIGH_SCORES);
		assertEquals(target + 1, state.highScore1);
	}

	@Test
	public void reachingTheTargetExactlyAtTheLastBallOrAllOutTies() throws Exception {
		startMatch(1);
		onGame(() -> {
			// Level 1 has three overs, so this is the match's final ball.
			lastBallOfOver(3);
			state.fieldingTimer = 56;
			state.runs = target();
		});
		waitForScreen(TIE);
		tap(MENU_BUTTON);
		waitForScreen(MENU);
		assertEquals("the next match starts from 0 runs", 0, state.runs);
		startMatch(3);
		onGame(() -> {
			onStumps();
			state.runs = target();
			// The ball on the stumps takes the tenth wicket, which makes the side all out with
			// runs equal to the target.
			state.wickets = 9;
		});
		waitForScreen(TIE);
	}

	@Test
	public void fallingShortWhenTheOversRunOutOrAllOutLoses() throws Exception {
		startMatch(1);
		onGame(() -> {
			lastBallOfOver(3);
			state.runs = target() - 1;
		});
		waitForScreen(LOST);
		tap(MENU_BUTTON);
		waitForScreen(MENU);
		startMatch(1);
		onGame(() -> {
			onStumps();
			state.wickets = 9;
		});
		waitForScreen(LOST);
		// Nine wickets plus the ball on the stumps gives 10.
		assertEquals(10, state.wickets);
	}

	@Test
	public void eachLevelEndsWhenItsOversAreBowled() throws Exception {
		// These are the overs of levels 1 to 4. Each match plays the last ball of its
		// second-to-last over first, which shows OVER_COMPLETE and then batting again. It then
		// plays the last ball of the final over with no runs scored.
		int[] overs = { 3, 6, 9, 12 };
		for (int level = 1; level <= 4; level++) {
			final int last = overs[level - 1];
			startMatch(level);
			onGame(() -> lastBallOfOver(last - 1));
			waitForScreen(OVER_COMPLETE);
			assertEquals(last - 1, state.oversPlayed);
			waitForScreen(BATTING);
			onGame(() -> lastBallOfOver(last));
			waitForScreen(LOST);
			// For example, level 4 ends after 12 × 6 = 72 balls.
			assertEquals(last * 6, state.ballsPlayed);
		}
	}
}
