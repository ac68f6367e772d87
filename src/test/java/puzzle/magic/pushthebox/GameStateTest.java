/*
 * Checks the board rules of GameState directly on cells set by hand: pushing with pipes, which
 * obstacles stop a push, the undo limit and the solved check. It also checks loading level files
 * from text, from shipped assets and from malformed input. Cell values are compared as printed
 * rows of MAP_WIDTH numbers.
 */
package puzzle.magic.pushthebox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import puzzle.magic.pushthebox.interfaces.Blocks;
import puzzle.magic.pushthebox.storage.GameStorage;

/** The board rules that play rests on. */
@RunWith(RobolectricTestRunner.class)
public class GameStateTest implements Blocks {

	private final GameState mState = new GameState();

	/**
	 * Prints a row's cell values, space-separated, for comparison as one string.
	 */
	private String row(int y) {
		StringBuilder row = new StringBuilder();
		for (int x = 0; x < GameState.MAP_WIDTH; x++) {
			row.append(mState.getCell(x, y)).append(' ');
		}
		return row.toString().trim();
	}

	@Test
	public void pipePushesABlockUntilItMeetsSomethingAndPullsBack() {
		mState.setCell(0, 0, C_DEV_R);
		mState.setCell(2, 0, C_TARGT);
		mState.setCell(5, 0, C_UNMOV);
		// The machine at x = 0 extends to the right, pushing the block from x = 2 to x = 4, where
		// the wall at x = 5 stops it. Its pipe then fills cells 1 to 3, giving a length of 3.
		mState.handleClick(0, 0);
		assertEquals("12 22 22 22 1 3", row(0));
		assertEquals(3, mState.getPipeLength(0, 0));
		// A second tap retracts the pipe, and the pushed block stays where it was left.
		mState.handleClick(0, 0);
		assertEquals("12 0 0 0 1 3", row(0));

		mState.setCell(3, 7, C_DEV_U);
		// With nothing above it, an upward machine at y = 7 extends to the top row, giving a pipe
		// length of 7.
		mState.handleClick(3, 7);
		assertEquals(7, mState.getPipeLength(3, 7));
		assertEquals(C_PIP_U, mState.getCell(3, 0));
	}

	@Test
	public void onlyABlockWithRoomBehindItOrARetractedMachineIsPushed() {
		mState.setCell(0, 0, C_DEV_R);
		mState.setCell(1, 0, C_TARGT);
		mState.setCell(2, 0, C_TARGT);
		// Two blocks in a row cannot be pushed, so the board stays the same and no undo step is
		// recorded.
		mState.handleClick(0, 0);
		assertEquals("12 1 1 0 0 0", row(0));
		assertEquals(0, mState.getNumberOfUndoMoves());

		mState.setCell(0, 2, C_DEV_R);
		mState.setCell(1, 2, C_DEV_D);
		// A retracted machine is pushed like a block, here to the end of the row.
		mState.handleClick(0, 2);
		assertEquals("12 22 22 22 22 13", row(2));

		mState.setCell(0, 4, C_DEV_R);
		mState.setCell(1, 4, C_DEV_D);
		mState.setCell(1, 5, C_PIP_D);
		// A machine whose pipe is out is not pushed, so the row is unchanged.
		mState.handleClick(0, 4);
		assertEquals("12 13 0 0 0 0", row(4));
	}

	@Test
	public void undoKeepsTheLastFiveBoards() {
		mState.setCell(0, 0, C_DEV_D);
		byte[][] afterSecondMove = null;
		// Each tap on the downward machine is one move, alternately extending and retracting, and
		// the board after move 2 is saved.
		for (int move = 1; move <= 7; move++) {
			mState.handleClick(0, 0);
			if (move == 2) {
				afterSecondMove = new byte[GameState.MAP_HEIGHT][GameState.MAP_WIDTH];
				mState.copyCells(mState.mCells, afterSecondMove);
			}
		}
		assertEquals(GameState.MAX_UNDO_MOVES, mState.getNumberOfUndoMoves());
		// Only the last MAX_UNDO_MOVES boards are kept: five of seven moves. Five undos return to
		// the board after move 2, and the sixth finds nothing left to undo.
		for (int undo = 0; undo < 6; undo++) {
			mState.undoMove();
		}
		assertEquals(0, mState.getNumberOfUndoMoves());
		assertArrayEquals(afterSecondMove, mState.mCells);
	}

	@Test
	public void solvedWhenEveryBlockSitsOnADestination() {
		mState.setDestinationCell(1, 1, C_DESTN);
		mState.setDestinationCell(2, 2, C_DESTN);
		// With no blocks at all the board counts as solved, and an empty destination does not
		// prevent it either. Only a block off every destination does.
		assertTrue(mState.isSolved());
		mState.setCell(1, 1, C_TARGT);
		assertTrue(mState.isSolved());
		mState.setCell(3, 5, C_TARGT);
		assertFalse(mState.isSolved());
	}

	private boolean load(String level) {
		// The storage is overridden so that loadLevel reads the given text, or gets null when
		// level is null.
		GameStorage storage = new GameStorage(RuntimeEnvironment.getApplication()) {
			@Override
			public InputStream getInputStreamForLevelFile(int difficulty, int levelNumber) {
				return level == null ? null : new ByteArrayInputStream(level.getBytes());
			}
		};
		return mState.loadLevel(storage, 0, 1);
	}

	@Test
	public void loadLevelReadsTheFileAndRefusesBadOnes() {
		String rows = "......\n".repeat(7);
		// The accepted text has the fewest possible moves, then a destination layer and a board
		// layer of eight rows each, separated by blank lines.
		assertTrue(load("4\n\n" + rows + ".T. ..T\n\n" + rows + "^<>v@T\n"));
		assertEquals(4, mState.mMinPossibleMoves);
		assertEquals(C_DESTN, mState.getDestinationCell(5, 7));
		assertEquals("11 10 12 13 3 1", row(7));

		assertFalse(load(null));
		// Rejected are a missing stream, a non-numeric move count, a short destination row, a long
		// board row and a missing last board row.
		assertFalse(load("four\n\n" + rows + "......\n\n" + rows + "......\n"));
		assertFalse(load("4\n\n" + rows + ".....\n\n" + rows + "......\n"));
		assertFalse(load("4\n\n" + rows + "......\n\n" + rows + ".......\n"));
		assertFalse(load("4\n\n" + rows + "......\n\n" + rows));
	}

	@Test
	public void everyShippedLevelLoadsUnsolved() {
		GameStorage storage = new GameStorage(RuntimeEnvironment.getApplication());
		Strings.initStrings(RuntimeEnvironment.getApplication());
		for (int difficulty = 0; difficulty < GameStorage.DIFFICULTIES_COUNT; difficulty++) {
			// The first three levels of every difficulty must load, have a positive fewest-moves
			// value and not start solved.
			for (int level = 1; level <= 3; level++) {
				String name = storage.getDiffNameForID(difficulty) + "/" + level;
				assertTrue(name, mState.loadLevel(storage, difficulty, level));
				assertTrue(name, mState.mMinPossibleMoves > 0);
				assertFalse(name, mState.isSolved());
			}
		}
	}
}
