/*
 * Holds a 6-wide by 8-high puzzle board as two byte layers: the cells with blocks and pushers, and
 * a separate layer marking destination cells. loadLevel fills both layers from a text level file.
 * handleClick lets a pusher extend its pipe, carrying a block ahead of it, or retract the pipe.
 * Each click that changes the pipe length saves the previous board into a five-slot ring that
 * undoMove reads back. isSolved compares the two layers.
 */
package puzzle.magic.pushthebox;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import puzzle.magic.pushthebox.interfaces.Blocks;
import puzzle.magic.pushthebox.storage.GameStorage;

public class GameState implements Blocks {
	public final static int MAP_WIDTH = 6;
	public final static int MAP_HEIGHT = 8;
	/**
	 * All boards are indexed [y][x]. mCellsBackup holds the board from before the current click
	 * until it is known whether the click changed anything.
	 */
	public byte[][] mCells, mDestinationCells, mCellsBackup;
	/**
	 * mFreshestStateInUndoArray is the ring slot of the newest saved board, and
	 * mAvailableUndoMoves is how many saved boards can still be restored, capped at
	 * MAX_UNDO_MOVES.
	 */
	public int mFreshestStateInUndoArray, mAvailableUndoMoves;
	public byte[][][] mCellsUndoArray;
	public final static int MAX_UNDO_MOVES = 5;
	public int mMinPossibleMoves;
	
	public int getNumberOfUndoMoves() {
		return mAvailableUndoMoves;
	}
	
	/**
	 * Both arrays must already be MAP_HEIGHT by MAP_WIDTH; the cells are copied one by one, so
	 * source and destination stay separate arrays.
	 */
	public void copyCells(byte[][] source, byte[][] destination) {
		for (int y = 0; y < MAP_HEIGHT; y++)
			for (int x = 0; x < MAP_WIDTH; x++)
				destination[y][x] = source[y][x];
	}
	
	public GameState() {
		mCells = new byte[MAP_HEIGHT][MAP_WIDTH];
		mDestinationCells = new byte[MAP_HEIGHT][MAP_WIDTH];
		mCellsBackup = new byte[MAP_HEIGHT][MAP_WIDTH];
		mCellsUndoArray = new byte[MAX_UNDO_MOVES][MAP_HEIGHT][MAP_WIDTH];
	}
	/**
	 * A target block can always be pushed. A pusher can be pushed only while the cell in its
	 * facing direction is not its own pipe, so a pusher with an extended pipe stays in place.
	 */
	private boolean isPushable(int cell, int x, int y) {
		return (cell == C_TARGT || (cell == C_DEV_D && getCell(x, y + 1) != C_PIP_D)
			   || (cell == C_DEV_U && getCell(x, y - 1) != C_PIP_U)
			   || (cell == C_DEV_L && getCell(x - 1, y) != C_PIP_L)
			   || (cell == C_DEV_R && getCell(x + 1, y) != C_PIP_R));
	}
	
	/**
	 * Returns C_OUT outside the board, so scans that step off the edge stop without an index check.
	 */
	public byte getCell(int x, int y) {
		if (x >= 0 && x < MAP_WIDTH && y >= 0 && y < MAP_HEIGHT) return mCells[y][x];
		else return C_OUT;
	}
	
	/**
	 * Unlike getCell, there is no bounds check, so x and y must lie on the board.
	 */
	public void setCell(int x, int y, byte c) {
		mCells[y][x] = c;
	}
	
	public byte getDestinationCell(int x, int y) {
		if (x >= 0 && x < MAP_WIDTH && y >= 0 && y < MAP_HEIGHT) return mDestinationCells[y][x];
		else return C_OUT;
	}
	
	public void setDestinationCell(int x, int y, byte c) {
		mDestinationCells[y][x] = c;
	}
	
	/**
	 * Counts the run of matching pipe cells in front of a pusher; returns -1 when the cell is not
	 * a pusher. Example: C_DEV_R at x=1 with C_PIP_R at x=2 and x=3 gives 2.
	 */
	public int getPipeLength(int cellX, int cellY) {
		int incX = 0, incY = 0, out = 0;
		byte pipeBlock = C_EMPTY;
		
		if (getCell(cellX, cellY) == C_DEV_R) {
			incX = 1;
			pipeBlock = C_PIP_R;
		}
		else if (getCell(cellX, cellY) == C_DEV_L) {
			incX = -1;
			pipeBlock = C_PIP_L;
		}
		else if (getCell(cellX, cellY) == C_DEV_U) {
			incY = -1;
			pipeBlock = C_PIP_U;
		}
		else if (getCell(cellX, cellY) == C_DEV_D) {
			incY = 1;
			pipeBlock = C_PIP_D;
		}
		else return -1;
		
		for (int i = 1; getCell(cellX + i * incX, cellY + i * incY) == pipeBlock; i++)
			out++;
		return out;
	}
	
	/**
	 * Does nothing unless the clicked cell is a pusher. Example: with a right pusher at x=0, a
	 * target at x=2 and the rest of the row empty, pipe fills x=1, the target is picked up at x=2,
	 * and pipe keeps filling x=3 and x=4. The target is then set down at x=5 because x=6 is off
	 * the board, so the pipe length goes from 0 to 4 and an undo slot is saved.
	 */
	public void handleClick(int cellX, int cellY) {
		int incX = 0, incY = 0;
		byte pipeBlock = C_EMPTY, pushedBlock = C_EMPTY;
		
		if (getCell(cellX, cellY) == C_DEV_R) {
			incX = 1;
			pipeBlock = C_PIP_R;
		}
		else if (getCell(cellX, cellY) == C_DEV_L) {
			incX = -1;
			pipeBlock = C_PIP_L;
		}
		else if (getCell(cellX, cellY) == C_DEV_U) {
			incY = -1;
			pipeBlock = C_PIP_U;
		}
		else if (getCell(cellX, cellY) == C_DEV_D) {
			incY = 1;
			pipeBlock = C_PIP_D;
		}
		else return;
		
		copyCells(mCells, mCellsBackup);
		int originalPipeLength = getPipeLength(cellX, cellY);
		
		// check cellX + incX, cellY + incY cell not to be the same
		// otherwise we wouldn't be able to "pull" pipes from the cog
		if (getCell(cellX + incX, cellY + incY) != pipeBlock)
			for (int i = 1; ; i++) {
				byte nextCell = getCell(cellX + i * incX, cellY + i * incY);
				if (nextCell == C_EMPTY) {
					if (pushedBlock != C_EMPTY) {
						// The carried block stops here when the next cell is occupied or off the
						// board, since getCell gives C_OUT there.
						if (getCell(cellX + (i + 1) * incX, cellY + (i + 1) * incY) != C_EMPTY) {
							setCell(cellX + i * incX, cellY + i * incY, pushedBlock);
							break;
						}
						else
							setCell(cellX + i * incX, cellY + i * incY, pipeBlock);
					} else
					setCell(cellX + i * incX, cellY + i * incY, pipeBlock);
				}
				else if (isPushable(getCell(cellX + i * incX, cellY + i * incY), cellX + i * incX, cellY + i * incY)
						 && (getCell(cellX + (i + 1) * incX, cellY + (i + 1) * incY) == C_EMPTY)) {
					pushedBlock = getCell(cellX + i * incX, cellY + i * incY);
					setCell(cellX + i * incX, cellY + i * incY, pipeBlock);
				}
				else break;
			}
		else
			for (int i = 1; getCell(cellX + i * incX, cellY + i * incY) == pipeBlock; i++)
				setCell(cellX + i * incX, cellY + i * incY, C_EMPTY);
			
		// A click that neither extends nor retracts the pipe saves no undo state.
		if (getPipeLength(cellX, cellY) != originalPipeLength) {
			// The newest slot steps backward around the ring, so after five saves the sixth
			// overwrites the oldest board. Example: from slot 0 it becomes (0 - 1 + 5) % 5 = 4.
			mFreshestStateInUndoArray = ((mFreshestStateInUndoArray - 1) + MAX_UNDO_MOVES) % MAX_UNDO_MOVES;
			copyCells(mCellsBackup, mCellsUndoArray[mFreshestStateInUndoArray]);

			mAvailableUndoMoves++;
			if (mAvailableUndoMoves > MAX_UNDO_MOVES) mAvailableUndoMoves = MAX_UNDO_MOVES;
		}
	}
	
	public void undoMove() {
		if (mAvailableUndoMoves != 0) {
			// Restoring steps forward around the ring, the reverse of the save. Example: from slot
			// 4 it becomes (4 + 1 + 5) % 5 = 0.
			copyCells(mCellsUndoArray[mFreshestStateInUndoArray], mCells);
			mFreshestStateInUndoArray = (mFreshestStateInUndoArray + 1 + MAX_UNDO_MOVES) % MAX_UNDO_MOVES;
			mAvailableUndoMoves--;
		}
	}
	
	/**
	 * Expects the minimum move count on the first line, one line that is skipped, eight
	 * destination rows, another skipped line, then eight cell rows. Spaces are ignored, and each
	 * row must hold exactly six other characters. Undo history is cleared first, even when loading
	 * then fails, and a failure can leave both layers partly overwritten.
	 */
	public boolean loadLevel(GameStorage aStorage, int aDifficulty, int aIndex) {
		mAvailableUndoMoves = 0;
		InputStream is = aStorage.getInputStreamForLevelFile(aDifficulty, aIndex);
		if (is != null) {
			int y = 0;
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String line;
			// Closing the reader closes the level file, whichever return below is taken.
			try {
				try {
					line = reader.readLine();
					mMinPossibleMoves = Integer.parseInt(line);
				} catch (IOException | NumberFormatException e) {
					return false;
				}
				try {
					line = reader.readLine();
				} catch (IOException e) {
					return false;
				}
				// Only 'T' marks a destination; every other non-space character clears the cell.
				while (y < MAP_HEIGHT) {
					try {
						line = reader.readLine();
						if (line == null) return false;
						int x = 0;
						int cnt = 0;
						while (cnt < line.length()) {
							char c = line.charAt(cnt);
							if (c != ' ') {
								if (x >= MAP_WIDTH) return false;
								switch(c) {
								case 'T':
									setDestinationCell(x, y, C_DESTN);								
									break;
								default:
									setDestinationCell(x, y, C_EMPTY);
								}
								x++;
							}
							cnt++;
						}
						if (x != MAP_WIDTH) return false;
						y++;
					} catch (IOException e) {
						return false;
					}
				}
				try {
					line = reader.readLine();
				} catch (IOException e) {
					return false;
				}
				y = 0;
				// Cell layer symbols: 'T' target, '@' fixed block, 'v' '<' '>' '^' pushers facing
				// down, left, right and up; every other non-space character leaves the cell empty.
				while (y < MAP_HEIGHT) {
					try {
						line = reader.readLine();
						if (line == null) return false;
						int x = 0;
						int cnt = 0;
						while (cnt < line.length()) {
							char c = line.charAt(cnt);
							if (c != ' ') {
								if (x >= MAP_WIDTH) return false;
								switch(c) {
								case 'T':
									setCell(x, y, C_TARGT);								
									break;
								case '@':
									setCell(x, y, C_UNMOV);								
									break;
								case 'v':
									setCell(x, y, C_DEV_D);
									break;
								case '<':
									setCell(x, y, C_DEV_L);								
									break;
								case '>':
									setCell(x, y, C_DEV_R);								
									break;
								case '^':
									setCell(x, y, C_DEV_U);
									break;								
								default:
									setCell(x, y, C_EMPTY);
								}
								x++;
							}
							cnt++;
						}
						if (x != MAP_WIDTH) return false;
						y++;
					} catch (IOException e) {
						return false;
					}
				}
				return true;
			} finally {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}
		else return false;		
	}

	/**
	 * Returns false as soon as any target block lies on a cell without a destination mark. A board
	 * with no target blocks counts as solved, and free destination cells do not matter.
	 */
	public boolean isSolved() {
		boolean out = true;
		// The out test in the outer loop ends the scan once the inner break has found a misplaced
		// block.
		for (int y = 0; y < MAP_HEIGHT && out; y++)
			for (int x = 0; x < MAP_WIDTH; x++) {
				// every movable block must sit on a destination cell
				if (getCell(x, y) == C_TARGT && getDestinationCell(x, y) != C_DESTN) {
					out = false;
					break;
				}
		}
		return out;
	}
}
