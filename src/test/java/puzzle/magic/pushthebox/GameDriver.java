package puzzle.magic.pushthebox;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import puzzle.magic.pushthebox.interfaces.GameScreenController;
import puzzle.magic.pushthebox.screens.GamePlayScreen;

/** Plays the game as a player does: touches through the activity's view, frames, the back key. */
class GameDriver {
	final ActivityController<MainActivity> controller;
	final MainActivity activity;

	GameDriver() {
		// setup() runs create, start and resume; idling the main looper then runs the posted
		// engine callbacks up to the main menu.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the engine run its frames for this long. */
	void frames(long millis) {
		// Advances the looper's clock, so timed engine work for that span runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** A touch at camera coordinates, sent through the activity's view. */
	void touch(int action, float cameraX, float cameraY) {
		// Child 0 is the game view; the banner is added later with addContentView and sits after
		// it.
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		int[] location = new int[2];
		view.getLocationInWindow(location);
		long now = SystemClock.uptimeMillis();
		// Camera coordinates are scaled to the view's pixels and offset by its window position:
		// camera x 360 on a 1080-px view with a 720 camera width lands at pixel 540 plus the
		// offset.
		MotionEvent event = MotionEvent.obtain(now, now, action,
				location[0] + cameraX * view.getWidth() / GameScreenController.CAMERA_WIDTH,
				location[1] + cameraY * view.getHeight() / activity.getCameraHeight(), 0);
		// Sent through the decor view so the touch takes the same path as a finger would.
		activity.getWindow().getDecorView().dispatchTouchEvent(event);
		event.recycle();
	}

	void tap(float cameraX, float cameraY) {
		touch(MotionEvent.ACTION_DOWN, cameraX, cameraY);
		touch(MotionEvent.ACTION_UP, cameraX, cameraY);
		frames(500);
	}

	/** Drags from one x to another along a row, then lets the page settle. */
	void swipe(float fromX, float toX, float cameraY) {
		touch(MotionEvent.ACTION_DOWN, fromX, cameraY);
		// Ten equal steps; from 600 to 100 they are 550, 500, …, 100.
		for (int step = 1; step <= 10; step++) {
			touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 10, cameraY);
		}
		touch(MotionEvent.ACTION_UP, toX, cameraY);
		frames(1000);
	}

	void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frames(500);
	}

	List<String> texts() {
		List<String> texts = new ArrayList<String>();
		Scene scene = activity.getScene();
		for (int i = 0; i < scene.getChildCount(); i++) {
			// Only direct children of the scene are counted; texts nested in other entities are
			// not listed.
			if (scene.getChildByIndex(i) instanceof Text) {
				texts.add(((Text) scene.getChildByIndex(i)).getText().toString());
			}
		}
		return texts;
	}

	boolean shows(String text) {
		return texts().contains(text);
	}

	List<Sprite> sprites(ITextureRegion textureRegion) {
		List<Sprite> sprites = new ArrayList<Sprite>();
		Scene scene = activity.getScene();
		for (int i = 0; i < scene.getChildCount(); i++) {
			IEntity entity = scene.getChildByIndex(i);
			// Sprites are matched by the identity of their texture region.
			if (entity instanceof Sprite && ((Sprite) entity).getTextureRegion() == textureRegion) {
				sprites.add((Sprite) entity);
			}
		}
		return sprites;
	}

	List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	boolean bannerShown() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i) instanceof AdView) {
				// The first AdView found decides; a missing banner fails the test instead of
				// counting as hidden.
				return content.getChildAt(i).getVisibility() == View.VISIBLE;
			}
		}
		throw new AssertionError("no banner");
	}

	/** Taps from the main menu through Practice and its first pack to puzzle 1. */
	void tapToFirstPracticePuzzle(boolean challengeMode) {
		// The main menu's Challenge button is at y 303 and Relax at 443; then Practice, its first
		// pack and puzzle 1.
		tap(360, challengeMode ? 303 : 443);
		tapRow(0);
		tapRow(0);
		tap(170, 188);
	}

	/** Opens a puzzle as the puzzle screen does. */
	void openPuzzle(boolean challengeMode, int difficulty, int level) {
		activity.setIsChallengeModeParam(challengeMode);
		activity.setDifficultyParam(difficulty);
		activity.setLevelParam(level);
		activity.launchScreen(GameScreenController.SCREEN_GAMEPLAY);
		frames(500);
	}

	/** Camera x and y of a board cell's centre. */
	static float cellX(int cellX) {
		// 18 is the board's left margin and 57 moves the point into the cell; cellX(4) is 75 + 4 *
		// BLOCK_SIZE.
		return 18 + cellX * GamePlayScreen.BLOCK_SIZE + 57;
	}

	static float cellY(int cellY) {
		return GamePlayScreen.MAP_COORD_Y + cellY * GamePlayScreen.BLOCK_SIZE + 57;
	}

	/** Taps a board cell and lets its machine finish moving. */
	void tapCell(int cellX, int cellY) {
		tap(cellX(cellX), cellY(cellY));
		// The extra second lets the machine's pipe finish moving before the next step.
		frames(1000);
	}

	/** The cog over the board, which opens the in-game menu. */
	void tapMenu() {
		tap(645, GamePlayScreen.MAP_COORD_Y - GamePlayScreen.BLOCK_SIZE - 18 + 57);
	}

	void tapMenuButton(int column, int row) {
		// Menu buttons form two columns at x 218 and 502, with rows 165 apart.
		tap(column == 0 ? 218 : 502, GamePlayScreen.MAP_COORD_Y + 115 + row * 165);
	}

	void tapSuccessOk() {
		tap(360, GamePlayScreen.MAP_COORD_Y + 5 * GamePlayScreen.BLOCK_SIZE - 20 + 58);
	}

	/** Centre of the row-th difficulty or pack button on the current page. */
	void tapRow(int row) {
		tap(360, 188 + row * 190);
	}

	/** Sound, vibrations and animations on the settings screen. */
	void tapSetting(int row) {
		tap(360, 233 + row * 140);
	}

	/** Board cell of the first box drawn on the board. */
	String boxCell() {
		Sprite box = sprites(activity.getCommonResources().mTargetBlockTextureRegion).get(0);
		// The inverse of cellX without the 57, rounded to the nearest cell, as "x,y".
		return Math.round((box.getX() - 18) / GamePlayScreen.BLOCK_SIZE) + "," + Math.round((box.getY() - GamePlayScreen.MAP_COORD_Y) / GamePlayScreen.BLOCK_SIZE);
	}
}
