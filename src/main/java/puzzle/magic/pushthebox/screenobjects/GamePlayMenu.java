/*
 * Draws a pause-style overlay on the play screen: a black rectangle that fades in and five buttons
 * that slide in from the edges. A touch highlights the button under the finger and acts on
 * release. showMenu and hideMenu only set a state. process, called with elapsed seconds, then
 * moves a progress value between 0 and 0.6 and places everything from it. The menu is attached
 * when shown and detached once fully hidden. The undo, restart and options buttons form a group
 * tracked by mUndoRestartOptionsAttached, and changing puzzle removes that group until the next
 * show from hidden.
 */
package puzzle.magic.pushthebox.screenobjects;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

import puzzle.magic.pushthebox.Strings;
import puzzle.magic.pushthebox.interfaces.GameScreenController;
import puzzle.magic.pushthebox.screens.GamePlayScreen;

public class GamePlayMenu {

	/**
	 * Progress at which the menu counts as fully shown; at 5 units per second with animations on,
	 * showing takes 0.12 seconds.
	 */
	private final float MENU_SHOWING_STATE_FULLY_SHOWN = 0.6f;

	/**
	 * Values of mMenuState; SHOWING and HIDING are the animated transitions that process advances
	 * toward SHOWN or HIDDEN.
	 */
	public static final int MENU_STATE_HIDDEN = 1;
	public static final int MENU_STATE_SHOWN = 2;
	public static final int MENU_STATE_SHOWING = 3;
	public static final int MENU_STATE_HIDING = 4;

	private GamePlayScreen mGamePlayScreen;
	private Rectangle mBlackRectangle;

	private MenuButton mButtonPreviousPuzzle;
	private MenuButton mButtonNextPuzzle;
	private MenuButton mButtonUndoMove;
	private MenuButton mButtonRestartPuzzle;
	private MenuButton mButtonOptions;
	private Scene mScene;

	private float mMenuShowingProgress = 0f;
	private int mMenuState = MENU_STATE_HIDDEN;
	/**
	 * Pointer being followed; -1 means none, so moves and releases of any finger are ignored until
	 * a new press.
	 */
	private int mCurrentPointerID;
	/**
	 * Set only by attachToScene and cleared only by detachUndoRestartOptions; detachFromScene
	 * leaves it unchanged.
	 */
	private boolean mUndoRestartOptionsAttached;

	public GamePlayMenu(GamePlayScreen pGamePlayScreen) {
		mGamePlayScreen = pGamePlayScreen;
		// Covers 684 by 912 units from the mapped origin; its colour and alpha are set later by
		// process.
		mBlackRectangle = new Rectangle(mGamePlayScreen.mapCoordX(0), mGamePlayScreen.mapCoordY(0),
				684f, 912f,
				mGamePlayScreen.mCommonResources.mVertexBufferObjectManager);
		mScene = mGamePlayScreen.mScene;
		mButtonPreviousPuzzle = new MenuButton(mGamePlayScreen.mCommonResources, mGamePlayScreen.mScene,
				MenuButton.TYPE_PREVIOUS_PUZZLE, -1);
		mButtonNextPuzzle = new MenuButton(mGamePlayScreen.mCommonResources, mGamePlayScreen.mScene,
				MenuButton.TYPE_NEXT_PUZZLE, -1);
		mButtonUndoMove = new MenuButton(mGamePlayScreen.mCommonResources, mGamePlayScreen.mScene,
				MenuButton.TYPE_UNDO_MOVE, -1);
		mButtonRestartPuzzle = new MenuButton(mGamePlayScreen.mCommonResources, mGamePlayScreen.mScene,
				MenuButton.TYPE_RESTART_PUZZLE, -1);
		mButtonOptions = new MenuButton(mGamePlayScreen.mCommonResources, mGamePlayScreen.mScene,
				MenuButton.TYPE_GAMEPLAY_OPTIONS, -1);
	}

	private void makeAllButtonsDark() {
		mButtonNextPuzzle.makeDark();
		mButtonPreviousPuzzle.makeDark();
		mButtonUndoMove.makeDark();
		mButtonRestartPuzzle.makeDark();
		mButtonOptions.makeDark();
	}

	/**
	 * Returns true whether or not a button was hit.
	 */
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		float clickX = pSceneTouchEvent.getX();
		float clickY = pSceneTouchEvent.getY();
		if (pSceneTouchEvent.isActionDown()) {
			// Each new press takes over tracking, so the most recent finger down is the one
			// followed.
			mCurrentPointerID = pSceneTouchEvent.getPointerID();
		}
		if (pSceneTouchEvent.getPointerID() == mCurrentPointerID) {
			if (pSceneTouchEvent.isActionDown() || pSceneTouchEvent.isActionMove()) {
				// Darkening everything first leaves only the button under the finger bright, or
				// none if the finger has slid off all of them.
				makeAllButtonsDark();
				if (mButtonPreviousPuzzle.isClicked(clickX, clickY)) {
					mButtonPreviousPuzzle.makeBright();
				}
				if (mButtonNextPuzzle.isClicked(clickX, clickY)) {
					mButtonNextPuzzle.makeBright();
				}
				if (mButtonUndoMove.isClicked(clickX, clickY)) {
					mButtonUndoMove.makeBright();
				}
				if (mButtonRestartPuzzle.isClicked(clickX, clickY)) {
					mButtonRestartPuzzle.makeBright();
				}
				if (mButtonOptions.isClicked(clickX, clickY)) {
					mButtonOptions.makeBright();
				}
			} else if (pSceneTouchEvent.isActionUp()) {
				// Release ends tracking; only a new press starts following a finger again.
				mCurrentPointerID = -1;
				makeAllButtonsDark();
				if (mButtonPreviousPuzzle.isClicked(clickX, clickY)) {
					if (mGamePlayScreen.mSettings.getSoundState()) {
						mGamePlayScreen.mCommonResources.mClickSound.setRate(0.9f);
						mGamePlayScreen.mCommonResources.mClickSound.play();
					}
					// Leaves only the previous and next buttons on screen; the group returns when
					// attachToScene runs on the next show from hidden.
					detachUndoRestartOptions();
					mGamePlayScreen.gotoPreviousPuzzle();
				}
				if (mButtonNextPuzzle.isClicked(clickX, clickY)) {
					if (mGamePlayScreen.mSettings.getSoundState()) {
						mGamePlayScreen.mCommonResources.mClickSound.setRate(1.0f);
						mGamePlayScreen.mCommonResources.mClickSound.play();
					}
					detachUndoRestartOptions();
					mGamePlayScreen.gotoNextPuzzle();
				}
				if (mButtonUndoMove.isClicked(clickX, clickY)) {
					// The group's buttons act only while attached, so taps where they would sit
					// are ignored after a puzzle change.
					if (mUndoRestartOptionsAttached) {
						if (mGamePlayScreen.mSettings.getSoundState()) {
							mGamePlayScreen.mCommonResources.mClickSound.setRate(0.9f);
							mGamePlayScreen.mCommonResources.mClickSound.play();
						}
						mGamePlayScreen.undoMove();
						// Refreshes the label with the remaining count, for example the undo text
						// followed by " (3)".
						mButtonUndoMove.setPrimaryText(Strings.GAMEPLAY_MENU_UNDO_MOVE + " ("
								+ mGamePlayScreen.mGameState.getNumberOfUndoMoves() + ")");
					}
				}
				if (mButtonRestartPuzzle.isClicked(clickX, clickY)) {
					if (mUndoRestartOptionsAttached) {
						if (mGamePlayScreen.mSettings.getSoundState()) {
							mGamePlayScreen.mCommonResources.mClickSound.setRate(0.9f);
							mGamePlayScreen.mCommonResources.mClickSound.play();
						}
						mGamePlayScreen.restartPuzzle();
						// Restarting also starts the slide-out, so the menu closes without another
						// tap.
						hideMenu();
					}
				}
				if (mButtonOptions.isClicked(clickX, clickY)) {
					if (mUndoRestartOptionsAttached) {
						mGamePlayScreen.mGameScreenController.launchScreen(GameScreenController.SCREEN_SETTINGS);
					}
				}
			}
		}
		return true;
	}

	public int getMenuState() {
		return mMenuState;
	}

	/**
	 * Always attaches the rectangle and both puzzle buttons, and the group only if its flag is
	 * set, refreshing the undo count as it does.
	 */
	public void reattachToSceneAfterExternalDetachment() {
		mScene.attachChild(mBlackRectangle);
		mButtonNextPuzzle.attachToScene();
		mButtonPreviousPuzzle.attachToScene();
		if (mUndoRestartOptionsAttached) {
			mButtonUndoMove.attachToScene();
			mButtonUndoMove.setPrimaryText(Strings.GAMEPLAY_MENU_UNDO_MOVE + " ("
					+ mGamePlayScreen.mGameState.getNumberOfUndoMoves() + ")");
			mButtonRestartPuzzle.attachToScene();
			mButtonOptions.attachToScene();
		}
	}

	private void attachToScene() {
		mScene.attachChild(mBlackRectangle);
		mButtonNextPuzzle.attachToScene();
		mButtonPreviousPuzzle.attachToScene();
		mButtonUndoMove.attachToScene();
		mButtonUndoMove.setPrimaryText(Strings.GAMEPLAY_MENU_UNDO_MOVE + " ("
				+ mGamePlayScreen.mGameState.getNumberOfUndoMoves() + ")");
		mButtonRestartPuzzle.attachToScene();
		mButtonOptions.attachToScene();
		// Restores the flag so the group's taps work again after a puzzle change removed it.
		mUndoRestartOptionsAttached = true;
	}

	private void detachFromScene() {
		mScene.detachChild(mBlackRectangle);
		mButtonNextPuzzle.detachFromScene();
		mButtonPreviousPuzzle.detachFromScene();
		if (mUndoRestartOptionsAttached) {
			mButtonUndoMove.detachFromScene();
			mButtonRestartPuzzle.detachFromScene();
			mButtonOptions.detachFromScene();
		}
	}

	private void detachUndoRestartOptions() {
		if (mUndoRestartOptionsAttached) {
			mButtonUndoMove.detachFromScene();
			mButtonRestartPuzzle.detachFromScene();
			mButtonOptions.detachFromScene();
			mUndoRestartOptionsAttached = false;
		}
	}

	public void showMenu() {
		if (mMenuState == MENU_STATE_SHOWN) {
			return;
		}
		// From HIDING the nodes are still attached, so the slide simply reverses from the current
		// progress without attaching twice.
		if (mMenuState == MENU_STATE_HIDDEN) {
			process(0f);
			attachToScene();
		}
		// Drops any finger already down, so its release cannot press a button that has just
		// appeared.
		mCurrentPointerID = -1;
		mMenuState = MENU_STATE_SHOWING;
	}

	public void hideMenu() {
		if (mMenuState == MENU_STATE_HIDDEN) {
			return;
		}
		// Detaching waits for process to bring progress down to 0; from SHOWING the slide reverses
		// where it stands.
		mCurrentPointerID = -1;
		mMenuState = MENU_STATE_HIDING;
	}

	public void process(float pSecondsElapsed) {
		if (mMenuState == MENU_STATE_SHOWING) {
			if (mGamePlayScreen.mSettings.getAnimationsState()) {
				// With a 0.05 second frame progress grows by 0.25, so about three frames reach
				// 0.6.
				mMenuShowingProgress += pSecondsElapsed * 5f;
			} else {
				// With animations off the menu jumps to fully shown in one call.
				mMenuShowingProgress = MENU_SHOWING_STATE_FULLY_SHOWN;
			}
			if (mMenuShowingProgress >= MENU_SHOWING_STATE_FULLY_SHOWN) {
				mMenuShowingProgress = MENU_SHOWING_STATE_FULLY_SHOWN;
				mMenuState = MENU_STATE_SHOWN;
				// Runs once per show, on the call that reaches SHOWN, because the state changes
				// here.
				mGamePlayScreen.mGameScreenController.showAd();
			}
		} else if (mMenuState == MENU_STATE_HIDING) {
			if (mGamePlayScreen.mSettings.getAnimationsState()) {
				mMenuShowingProgress -= pSecondsElapsed * 5f;
			} else {
				mMenuShowingProgress = 0f;
			}
			if (mMenuShowingProgress <= 0f) {
				mMenuShowingProgress = 0f;
				mMenuState = MENU_STATE_HIDDEN;
				mGamePlayScreen.mGameScreenController.hideAd();
				// Nodes leave the scene only after the slide-out has finished, so buttons stay
				// visible while they move.
				detachFromScene();
			}
		} else {
			return;
		}
		// Alpha is progress divided by 0.6 and halved, so it runs from 0 to 0.5; at progress 0.3
		// it is 0.25.
		mBlackRectangle.setColor(0f, 0f, 0f, mMenuShowingProgress / MENU_SHOWING_STATE_FULLY_SHOWN / 2f);
		// 1 when hidden and 0 when fully shown; at progress 0.3 it is 0.5.
		float proportionOfHiddenness = (MENU_SHOWING_STATE_FULLY_SHOWN - mMenuShowingProgress)
				/ MENU_SHOWING_STATE_FULLY_SHOWN;
		// Left-column buttons sit at x 86 when shown and slide to x -264 when hidden; the right
		// column goes from 370 out to 720.
		mButtonPreviousPuzzle.setPosition(86f - 350f * proportionOfHiddenness, GamePlayScreen.MAP_COORD_Y + 40);
		mButtonNextPuzzle.setPosition(370f + 350f * proportionOfHiddenness, GamePlayScreen.MAP_COORD_Y + 40);
		// Undo and restart also sink 150 units when hidden, so they enter on a diagonal.
		mButtonUndoMove.setPosition(86f - 350f * proportionOfHiddenness,
				GamePlayScreen.MAP_COORD_Y + 205 + 150f * proportionOfHiddenness);
		mButtonRestartPuzzle.setPosition(370f + 350f * proportionOfHiddenness,
				GamePlayScreen.MAP_COORD_Y + 205 + 150f * proportionOfHiddenness);
		// Options rises from the bottom edge at camera height when hidden to 370 units below the
		// map top when shown.
		mButtonOptions.setPosition(170f, GamePlayScreen.MAP_COORD_Y
				+ 370
				+ (mGamePlayScreen.mCameraHeight - (GamePlayScreen.MAP_COORD_Y + 370))
				* proportionOfHiddenness);
	}
}
