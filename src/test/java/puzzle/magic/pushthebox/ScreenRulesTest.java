/*
 * Plays puzzles and pages through GameDriver to check how a result is scored against the fewest
 * possible moves, what closing the success dialog does and how swipes page through the selection
 * lists.
 */
package puzzle.magic.pushthebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import puzzle.magic.pushthebox.storage.GameStorage;

/** The rules of the screens: scoring, the success dialog and the swipe pages. */
@RunWith(RobolectricTestRunner.class)
public class ScreenRulesTest {

	@Test
	public void starsComeFromTheMovesAgainstTheFewestPossible() {
		GameDriver game = new GameDriver();
		game.openPuzzle(true, 0, 1);
		game.tapCell(5, 4);
		game.tapCell(4, 3);
		// Puzzle 1 can be solved in one move, so two moves score Well done!.
		assertTrue(game.texts().containsAll(List.of("Well done!", "2 moves")));

		game.openPuzzle(true, 0, 1);
		game.tapCell(5, 4);
		game.tapCell(5, 4);
		game.tapCell(4, 3);
		// Three moves score Good!, and the dialog also shows the two-move record. The stored
		// record stays 2, the better run.
		assertTrue(game.texts().containsAll(List.of("Good!", "3 moves", "2 moves")));
		GameStorage storage = game.activity.getGameStorage();
		assertEquals(2, storage.getStarsCountForLevel(0, 1));
		assertEquals(2, storage.getRecordForLevel(0, 1));
	}

	@Test
	public void backHidesTheSuccessDialogAndMovesOnToTheNextPuzzle() {
		GameDriver game = new GameDriver();
		game.openPuzzle(false, 0, 1);
		game.tapCell(4, 3);
		assertTrue(game.texts().containsAll(List.of("Excellent!", "SOLVED")));
		// Back on the relax success dialog acts like OK: it opens puzzle 2 and keeps puzzle 1
		// marked solved in relax mode.
		game.back();
		assertFalse(game.shows("Excellent!"));
		assertTrue(game.texts().containsAll(List.of("Puzzle", "2", "Unsolved")));
		assertEquals(1, game.activity.getGameStorage().getPuzzlePassedForLevel(0, 1, false));
	}

	@Test
	public void swipesSnapToWholePagesWithinTheirRange() {
		GameDriver game = new GameDriver();
		game.tap(360, 443);
		// A swipe right on the first page and a 200-unit drag both leave the page as it is, so row
		// 1 is still Beginner.
		game.swipe(100, 600, 500);
		game.swipe(600, 400, 500);
		game.tapRow(1);
		assertTrue(game.shows("Beginner"));
		game.back();
		// Three swipes left can move only two pages, so the list stops on its last page, whose row
		// 3 is Impossible.
		for (int swipe = 0; swipe < 3; swipe++) {
			game.swipe(600, 100, 500);
		}
		game.tapRow(3);
		assertTrue(game.shows("Impossible"));

		game.tapRow(0);
		// Puzzles show fifteen to a page, so the 75-puzzle pack has five pages. Five swipes stop
		// on the fifth page, 61 to 75, and one swipe back shows 46 to 60.
		for (int swipe = 0; swipe < 5; swipe++) {
			game.swipe(650, 100, 500);
		}
		assertTrue(game.texts().containsAll(List.of("61", "75")));
		assertFalse(game.shows("1"));
		game.swipe(100, 600, 500);
		assertTrue(game.texts().containsAll(List.of("46", "60")));
	}
}
