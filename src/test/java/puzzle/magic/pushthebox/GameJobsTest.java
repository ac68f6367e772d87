/*
 * Plays each feature of the game end to end through MainActivity, using GameDriver's taps, swipes,
 * back key and frame advances. Each test reads the results from the scene's texts and sprites, the
 * storage, the settings, the logs and the sounds. Several tests start a second storage, settings
 * object or activity to check that state outlives the first one. One test uses reflection and two
 * threads to run a frame and a touch at the same time.
 */
package puzzle.magic.pushthebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import puzzle.magic.pushthebox.interfaces.GameScreenController;
import puzzle.magic.pushthebox.screens.GamePlayScreen;
import puzzle.magic.pushthebox.storage.GameStorage;
import puzzle.magic.pushthebox.storage.Settings;

/** One test for each job the game offers, played through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

	@Test
	public void startOpensTheMainMenuWithItsAnimations() {
		GameDriver game = new GameDriver();
		// A fresh start shows the main menu's buttons and title.
		assertTrue(game.texts().containsAll(List.of("Challenge", "Relax", "Settings", "Help", "Credits", "PUSH", "THE BOX")));
		Sprite backgroundBlock = game.sprites(game.activity.getCommonResources().mUnmovableBlockTextureRegion).get(0);
		float x = backgroundBlock.getX();
		game.frames(300);
		// After 300 ms of frames a background block has moved, so the main menu drives the moving
		// background.
		assertNotEquals(x, backgroundBlock.getX(), 0.01f);
	}

	@Test
	public void mainMenuOpensEachScreen() {
		GameDriver game = new GameDriver();
		// Each main menu button is tapped at its height, checked by a text unique to the opened
		// screen, and closed with back, which returns to the menu.
		game.tap(360, 303);
		assertTrue(game.shows("Challenge mode"));
		game.back();
		game.tap(360, 443);
		assertTrue(game.shows("Relax mode"));
		game.back();
		game.tap(360, 568);
		assertTrue(game.shows("Vibrations"));
		game.back();
		game.tap(360, 678);
		assertTrue(game.shows("Walls never move:"));
		game.back();
		game.tap(360, 788);
		assertTrue(game.shows("Programming"));
		game.back();
		assertTrue(game.shows("Challenge"));
	}

	@Test
	public void difficultyScreenShowsTwelveDifficultiesWithStatsOnThreePages() {
		GameDriver game = new GameDriver();
		game.tap(360, 303);
		assertTrue(game.texts().containsAll(List.of("Practice", "Beginner", "Amateur", "Average", "Experienced", "Skilled",
				"Professional", "Expert", "Genius", "Extreme", "Ultimate", "Impossible")));
		// The first page of difficulties shows per-difficulty totals and a completion percentage,
		// all zero on fresh storage.
		assertTrue(game.texts().containsAll(List.of("0/225", "0/450", "0/2700", "0%")));
		// With four difficulties per page, one swipe left reaches the second page, whose first row
		// is Experienced, the fifth difficulty.
		game.swipe(600, 100, 500);
		game.tapRow(0);
		assertTrue(game.texts().containsAll(List.of("Select puzzle set", "Experienced")));
	}

	@Test
	public void puzzlePackScreenShowsPacksOf75AndOpensOne() {
		GameDriver game = new GameDriver();
		game.tap(360, 443);
		// Row 2 of the relax difficulty list is Amateur, whose 900 puzzles come in twelve packs of
		// 75, from 1 - 75 up to 826 - 900.
		game.tapRow(2);
		assertTrue(game.texts().containsAll(List.of("Amateur", "1 - 75", "76 - 150", "826 - 900", "0%")));
		game.swipe(600, 100, 500);
		// On the second page, row 1 is the sixth pack, which starts at 5 × 75 + 1 = 376, and its
		// first puzzle page runs to 390.
		game.tapRow(1);
		assertTrue(game.texts().containsAll(List.of("Select puzzle", "376", "390")));
	}

	@Test
	public void puzzleScreenMarksSolvedPuzzlesAndStartsOne() {
		GameDriver game = new GameDriver();
		// Puzzle 2 of Practice is marked solved in relax mode, so the relax path below shows the
		// Solved label.
		game.activity.getGameStorage().putPuzzlePassedForLevel(0, 2, (short) 1, false);
		game.tap(360, 443);
		game.tapRow(0);
		game.tapRow(0);
		assertTrue(game.texts().containsAll(List.of("1", "2", "15", "Solved")));
		game.tap(170, 188);
		assertTrue(game.texts().containsAll(List.of("Puzzle", "1", "Practice", "Unsolved")));
	}

	@Test
	public void playingAPuzzleToTheEndSavesItAndOkOpensTheNext() {
		GameDriver game = new GameDriver();
		game.tapToFirstPracticePuzzle(true);
		// In Challenge Practice puzzle 1 one tap on the machine at cell (4,3) solves it, which is
		// the fewest possible moves, hence Perfect and three stars.
		game.tapCell(4, 3);
		assertTrue(game.texts().containsAll(List.of("Perfect!", "1 moves", "-")));
		GameStorage storage = game.activity.getGameStorage();
		assertEquals(3, storage.getStarsCountForLevel(0, 1));
		assertEquals(1, storage.getRecordForLevel(0, 1));
		assertEquals(1, storage.getPuzzlePassedForLevel(0, 1, true));
		Sound machine = game.activity.getCommonResources().mMachineSound;
		// The machine sound plays once for the move and is stopped when the move ends.
		assertEquals(1, machine.getPlayCount());
		assertTrue(machine.getStopCount() > 0);
		game.tapSuccessOk();
		assertFalse(game.shows("Perfect!"));
		// OK replaces the dialog with puzzle 2 and a move counter of 0.
		assertTrue(game.texts().containsAll(List.of("Puzzle", "2", "0")));
	}

	@Test
	public void aTapWhileTheFrameSolvesThePuzzleDoesNotFreezeTheGame() throws Exception {
		GameDriver game = new GameDriver();
		game.openPuzzle(true, 0, 1);
		float cellX = GameDriver.cellX(4);
		float cellY = GameDriver.cellY(3);
		// The solving tap is delivered but no frame has run yet, so the move that solves the
		// puzzle is still pending.
		game.touch(MotionEvent.ACTION_DOWN, cellX, cellY);
		game.touch(MotionEvent.ACTION_UP, cellX, cellY);
		// The private screen stack and the gameplay screen's success dialog are reached by
		// reflection so that the test can lock the dialog.
		Field screens = MainActivity.class.getDeclaredField("mScreens");
		screens.setAccessible(true);
		Field dialogField = GamePlayScreen.class.getDeclaredField("mGamePlaySuccessDialog");
		dialogField.setAccessible(true);
		Object dialog = dialogField.get(((LinkedList<?>) screens.get(game.activity)).getLast());
		// The frame that ends the last move runs while a touch is being handled on another thread.
		Thread update = new Thread(() -> game.activity.onUpdate(10));
		Thread touch = new Thread(() -> {
			synchronized (dialog) {
				update.start();
				// The touch thread holds the dialog's lock and waits until the frame thread is
				// blocked on a lock before it sends its own touch. Both threads then contend at
				// once.
				while (update.getState() != Thread.State.BLOCKED) {
					Thread.onSpinWait();
				}
				game.activity.onSceneTouchEvent(game.activity.getScene(), new TouchEvent(cellX, cellY, MotionEvent.ACTION_DOWN, 0));
			}
		});
		// Daemon threads keep a deadlock from stopping the JVM from exiting, and the 5 s joins
		// bound the wait.
		update.setDaemon(true);
		touch.setDaemon(true);
		touch.start();
		touch.join(5000);
		update.join(5000);
		// Both threads have finished, so neither stayed stuck on the other, and later frames still
		// bring up the success dialog.
		assertFalse(touch.isAlive() || update.isAlive());
		game.frames(1000);
		assertTrue(game.shows("Perfect!"));
	}

	@Test
	public void inGameMenuUndoesRestartsChangesPuzzleAndOpensSettings() {
		GameDriver game = new GameDriver();
		game.openPuzzle(true, 0, 2);
		// In puzzle 2 the box starts at (4,3), and the machine at (2,3) pushes it one cell right.
		assertEquals("4,3", game.boxCell());
		game.tapCell(2, 3);
		assertEquals("5,3", game.boxCell());
		game.tapMenu();
		assertTrue(game.shows("Undo (1)"));
		// Menu button (0,1) undoes the move, bringing the undo count to 0 and the box back to
		// (4,3).
		game.tapMenuButton(0, 1);
		assertTrue(game.shows("Undo (0)"));
		assertEquals("4,3", game.boxCell());
		// Button (0,0) opens the previous puzzle and (1,0) the next one.
		game.tapMenuButton(0, 0);
		assertTrue(game.texts().containsAll(List.of("Puzzle", "1")));
		game.tapMenuButton(1, 0);
		assertTrue(game.texts().containsAll(List.of("Puzzle", "2")));
		game.tapMenu();
		game.tapMenu();
		// Button (0,2) opens settings on top of the game, and back returns to the game.
		game.tapMenuButton(0, 2);
		assertTrue(game.shows("Vibrations"));
		game.back();
		game.tapMenu();
		game.tapCell(2, 3);
		assertTrue(game.shows("1"));
		game.tapMenu();
		// Button (1,1) restarts, which resets the move counter to 0 and puts the box back at
		// (4,3).
		game.tapMenuButton(1, 1);
		assertTrue(game.shows("0"));
		assertEquals("4,3", game.boxCell());
	}

	@Test
	public void settingsSwitchAndAreKeptAcrossStarts() {
		GameDriver game = new GameDriver();
		game.tap(360, 568);
		assertTrue(game.shows("ON"));
		// Rows 0 to 2 are sound, vibrations and animations; switching all three off leaves no ON
		// label.
		game.tapSetting(0);
		game.tapSetting(1);
		game.tapSetting(2);
		assertFalse(game.shows("ON"));
		// A newly built Settings reads the same stored values, so each switch is saved as soon as
		// it is tapped.
		Settings settings = new Settings(game.activity);
		assertFalse(settings.getSoundState() || settings.getVibrationsState() || settings.getAnimationsState());
		game.tapSetting(2);
		assertTrue(game.shows("ON"));

		// The first activity is destroyed and a new one is started. A move there neither vibrates
		// nor plays the click sound, so sound and vibrations stayed off.
		game.controller.pause().stop().destroy();
		GameDriver again = new GameDriver();
		again.openPuzzle(false, 0, 2);
		again.tapCell(2, 3);
		Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		assertFalse(shadowOf(vibrator).isVibrating());
		assertEquals(0, again.activity.getCommonResources().mClickSound.getPlayCount());
	}

	@Test
	public void helpAndCreditsPagesShowTheirTexts() {
		GameDriver game = new GameDriver();
		game.tap(360, 678);
		assertTrue(game.texts().containsAll(List.of("Help", "Push every box onto a destination:", "Tap a machine to extend its pipe:")));
		// The help page does not list the main menu's Settings text, so it covers the menu.
		assertFalse(game.shows("Settings"));
		game.back();
		game.tap(360, 788);
		assertTrue(game.texts().containsAll(List.of("Credits", "Programming", "Level design")));
	}

	@Test
	public void backClosesMenuThenScreenAndFinallyTheActivity() {
		GameDriver game = new GameDriver();
		// The stack here is main menu, difficulties, packs, puzzles and gameplay, with the in-game
		// menu open on top.
		game.tapToFirstPracticePuzzle(false);
		game.tapMenu();
		assertTrue(game.shows("Next"));
		// The first back closes only the in-game menu; the second closes the gameplay screen.
		game.back();
		assertFalse(game.shows("Next"));
		assertTrue(game.shows("Puzzle"));
		game.back();
		assertTrue(game.shows("Select puzzle"));
		assertEquals(0.9f, game.activity.getCommonResources().mClickSound.getRate(), 0);
		game.back();
		game.back();
		game.back();
		// Three backs have closed the packs and difficulties screens and returned to the main
		// menu, so the activity is still running.
		assertFalse(game.activity.isFinishing());
		game.back();
		// Closing the last screen finishes the activity.
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void progressAndLifetimeMovesAreKept() {
		GameDriver game = new GameDriver();
		game.openPuzzle(true, 0, 1);
		game.tapCell(4, 3);
		// Pausing runs onPause, which saves the move count, so a fresh GameStorage reads one
		// lifetime move and the challenge result.
		game.controller.pause();
		GameStorage storage = new GameStorage(game.activity);
		assertEquals(1, storage.getMovesCount());
		assertEquals(3, storage.getStarsCountForDifficulty(0));
		assertEquals(1, storage.getPuzzlePassedForDifficulty(0, true));
		assertEquals(0, storage.getPuzzlePassedForDifficulty(0, false));
	}

	@Test
	public void bannerInterstitialAndAnalyticsGoThroughTheirStandIns() {
		GameStorage storage = new GameStorage(RuntimeEnvironment.getApplication());
		// 999 saved moves make the next move the 1000th, which makes an interstitial due.
		for (int i = 0; i < 999; i++) {
			storage.increaseMovesCount();
		}
		storage.saveMovesCount();
		GameDriver game = new GameDriver();
		assertTrue(game.bannerShown());
		assertTrue(game.logs("Analytics").get(0).contains("screen=MainMenuScreen"));
		game.openPuzzle(true, 0, 1);
		// The gameplay screen hides the banner and its in-game menu shows it again.
		assertFalse(game.bannerShown());
		game.tapMenu();
		assertTrue(game.bannerShown());
		game.tapMenu();
		assertFalse(game.bannerShown());
		game.tapCell(4, 3);
		List<String> hits = game.logs("Analytics");
		assertTrue(hits.contains("{action=1000 moves, category=Moves, screen=GamePlayScreen, type=event}"));
		assertTrue(hits.contains("{screen=GamePlayScreen, type=screenview}"));
		// The thousandth move sent a Moves event and showed exactly one interstitial, after which
		// none is due.
		assertEquals(List.of("interstitial shown"), game.logs("Ads"));
		assertFalse(game.activity.getGameStorage().getShouldShowInterstitial());
	}

	@Test
	public void debugScreenShowsTheTextureAtlas() {
		GameDriver game = new GameDriver();
		// The test screen replaces the scene's content with a single sprite that shows the whole
		// texture atlas.
		game.activity.launchScreen(GameScreenController.SCREEN_TEST);
		Sprite atlas = (Sprite) game.activity.getScene().getChildByIndex(0);
		assertEquals(1, game.activity.getScene().getChildCount());
		assertEquals(512, atlas.getTextureRegion().getWidth(), 0);
		assertEquals(game.activity.getCommonResources().mBuildableBitmapTextureAtlas, ((TextureRegion) atlas.getTextureRegion()).getTexture());
		assertEquals(0.5f, game.activity.getScene().getBackground().getColor().getGreen(), 0);
	}
}
