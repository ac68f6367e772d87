/*
 * Checks GameStorage's stored progress: records and stars per level, solved marks per mode, and
 * the lifetime move count that makes interstitials due. Each test reads results back through a
 * second storage built on the same application context, so the checks cover what was saved, not
 * just what is held in memory.
 */
package puzzle.magic.pushthebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import puzzle.magic.pushthebox.storage.GameStorage;

/** The progress that the game keeps. */
@RunWith(RobolectricTestRunner.class)
public class GameStorageTest {

	private GameStorage newStorage() {
		return new GameStorage(RuntimeEnvironment.getApplication());
	}

	@Test
	public void recordsKeepTheFewestMovesAndStarsOnlyRise() {
		GameStorage storage = newStorage();
		// A worse run of 12 moves and 1 star changes neither the record of 10 nor the 2 stars; a
		// later run of 8 moves and 3 stars replaces both.
		storage.putRecordAndStarsCountForLevel(2, 5, (short) 10, (short) 2);
		storage.putRecordAndStarsCountForLevel(2, 5, (short) 12, (short) 1);
		assertEquals(10, storage.getRecordForLevel(2, 5));
		assertEquals(2, storage.getStarsCountForLevel(2, 5));
		storage.putRecordAndStarsCountForLevel(2, 5, (short) 8, (short) 3);
		storage.putRecordAndStarsCountForLevel(2, 6, (short) 20, (short) 1);

		GameStorage reread = newStorage();
		assertEquals(8, reread.getRecordForLevel(2, 5));
		assertEquals(3, reread.getStarsCountForLevel(2, 5));
		// The difficulty's star count sums its levels, 3 + 1 = 4, and an untouched difficulty
		// counts 0.
		assertEquals(4, reread.getStarsCountForDifficulty(2));
		assertEquals(0, reread.getStarsCountForDifficulty(3));
	}

	@Test
	public void solvedMarksAreKeptPerModeAndCountedOnce() {
		GameStorage storage = newStorage();
		// Marking the same level solved twice in challenge mode counts once, and the relax mark on
		// another level is kept separately.
		storage.putPuzzlePassedForLevel(1, 3, (short) 1, true);
		storage.putPuzzlePassedForLevel(1, 3, (short) 1, true);
		storage.putPuzzlePassedForLevel(1, 4, (short) 1, false);

		GameStorage reread = newStorage();
		assertEquals(1, reread.getPuzzlePassedForLevel(1, 3, true));
		assertEquals(0, reread.getPuzzlePassedForLevel(1, 3, false));
		assertEquals(1, reread.getPuzzlePassedForDifficulty(1, true));
		assertEquals(1, reread.getPuzzlePassedForDifficulty(1, false));
	}

	@Test
	public void anInterstitialIsDueAtEachThousandthMoveUntilShown() {
		GameStorage storage = newStorage();
		// The 1000th move makes an interstitial due, and the due state is still there after saving
		// and reading back.
		for (int i = 0; i < 999; i++) {
			storage.increaseMovesCount();
		}
		assertFalse(storage.getShouldShowInterstitial());
		storage.increaseMovesCount();
		assertTrue(storage.getShouldShowInterstitial());
		storage.saveMovesCount();

		GameStorage reread = newStorage();
		assertEquals(1000, reread.getMovesCount());
		assertTrue(reread.getShouldShowInterstitial());
		// After one is marked shown, a newly read storage no longer sees it due, and it becomes
		// due again at the next thousand, here 2000.
		reread.setInterstitialShown();
		reread.increaseMovesCount();
		assertFalse(newStorage().getShouldShowInterstitial());
		for (int i = 0; i < 999; i++) {
			reread.increaseMovesCount();
		}
		assertTrue(reread.getShouldShowInterstitial());
	}
}
