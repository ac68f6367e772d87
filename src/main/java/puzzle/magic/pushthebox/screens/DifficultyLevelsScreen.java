/*
 * Shows the difficulty choices as twelve buttons on three swipeable pages of four, labelled with
 * progress read from mGameStorage. onSceneTouchEvent follows a single pointer. A short touch
 * highlights a button and, on release, launches the puzzle pack screen for it. A drag of more than
 * 40 px becomes a swipe that moves mButtonsPosition and the background. On release the page is
 * chosen, onUpdate slides the offset toward it, and repositionButtons turns the offset into button
 * x positions.
 */
package puzzle.magic.pushthebox.screens;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

import puzzle.magic.pushthebox.interfaces.GameScreenController;
import puzzle.magic.pushthebox.screenobjects.DifficultyButton;
import puzzle.magic.pushthebox.screenobjects.InfoBar;
import puzzle.magic.pushthebox.screenobjects.MenuButton;
import puzzle.magic.pushthebox.storage.GameStorage;

public class DifficultyLevelsScreen extends AbstractGameScreen {
	
	private InfoBar mInfoBar;

	/** Difficulty Buttons - texts are initialized from mGameStorage */
	private DifficultyButton[] mDifficultyButtons = new DifficultyButton[GameStorage.DIFFICULTIES_COUNT];
	
	/** Current pointer ID for tracking move events */
	private int mCurrentPointerID;
	
	/** Last click X for tracking move events */
	private float mLastClickX;
	
	/** Swiping mode flag */
	private boolean mSwipingMode;
	
	/** As buttons slide canvas use this for buttons pixel position they show */
	private float mButtonsPosition = 0f;
	
	/** Width of one buttons page */
	private static final int sSubscreenWidth = 546;
	
	/** Id of the currently seen subscreen */
	private int mCurrentSubscreen;

	/** Update the subscreen position on screen */
	public void repositionButtons() {
		// Buttons are numbered page by page: button 5 (page 1, row 1) sits at x 0 + 114 + 546 =
		// 660 while page 0 shows, and at 114 once the offset reaches -546.
		int buttonNumber = 0;
		// The loops fill twelve slots, so the array needs at least twelve entries.
		for(int s=0; s<3; s++) {
			for(int b=0; b<4; b++) {
				mDifficultyButtons[buttonNumber].setX(mButtonsPosition + 114 + s*sSubscreenWidth);
				buttonNumber++;
			}
		}
	}
	
    /** Update texts on buttons - from mGameStorage */
	public void updateTexts() {
		for(int i=0; i<GameStorage.DIFFICULTIES_COUNT; i++) {
			final int levelsTotal = mGameStorage.getLevelsCountForDiff(i);
			if(mParamIsChallengeMode) {
				final short starsCollected = mGameStorage.getStarsCountForDifficulty(i);
				// Each level gives up to three stars, so 20 levels with 35 stars shows "35/60"; in
				// relax mode mText1 is left as the button set it.
				final int starsTotal = levelsTotal*3;
				mDifficultyButtons[i].mText1.setText("" + starsCollected + "/" + starsTotal);
			}
			final int puzzlesPassed = mGameStorage.getPuzzlePassedForDifficulty(i, mParamIsChallengeMode);
			// Integer percentage, rounded down: 7 of 20 passed gives 35%. levelsTotal must not be
			// zero, or the division throws.
			mDifficultyButtons[i].mText3.setText(puzzlesPassed*100/levelsTotal + "%");
		}
	}
	
	@Override
	public void onScreenCreated(GameScreenController gameScreenController) {
		super.onScreenCreated(gameScreenController);			

		// Starts on page 0 with no tracked pointer; the -1 is what lets onUpdate run its slide.
		mButtonsPosition = 0f;
		mCurrentPointerID = -1;
		mCurrentSubscreen = 0;
		
		int diff = 0;
		for(int s=0; s<3; s++) {
			for(int b=0; b<4; b++) {
				// Button types run from TYPE_DIFF_PRACTICE to TYPE_DIFF_IMPOSSIBLE, one per difficulty.
				mDifficultyButtons[diff] = new DifficultyButton(mCommonResources, mScene, diff + MenuButton.TYPE_DIFF_PRACTICE, mParamIsChallengeMode);
				// Rows sit at y 140, 330, 520 and 710; x is set afterwards by repositionButtons.
				mDifficultyButtons[diff].setY(140 + b*190);
				mDifficultyButtons[diff].attachToScene();
				diff++;
			}
		}

		updateTexts();
        repositionButtons();

        // Attached after the buttons, so it is drawn over them as they slide.
        mInfoBar = new InfoBar(this, mCommonResources, mScene, GameScreenController.SCREEN_DIFFICULTY_LEVELS);
        mInfoBar.attachToScene();
        
        gameScreenController.showAd();
	}
	
	@Override
	public void onRestarted() {
		super.onRestarted();		
		// Progress is read again because it may have changed while this screen was stopped.
		updateTexts();
		mGameScreenController.showAd();
	}
	
	private void makeAllButtonsDark() {
		for(int i=0; i<mDifficultyButtons.length; i++) {
			mDifficultyButtons[i].makeDark();
		}		
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();

		if(pSceneTouchEvent.isActionDown()) {
			mCurrentPointerID = pSceneTouchEvent.getPointerID();
		}

		if (pSceneTouchEvent.getPointerID() == mCurrentPointerID) {
			if (pSceneTouchEvent.isActionDown()) {
				mLastClickX = x;
				mSwipingMode = false;
				makeAllButtonsDark();
				for(int i=0; i<mDifficultyButtons.length; i++) {
					if(mDifficultyButtons[i].isClicked(x, y)) {
						mDifficultyButtons[i].makeBright();
					}
				}
			} else if(pSceneTouchEvent.isActionMove()) {
				if(!mSwipingMode) {
					makeAllButtonsDark();
					// switch to swiping once the finger moved far enough
					if(Math.abs(x - mLastClickX) > 40) {
						// Resetting the anchor here keeps the first 40 px of the drag from making
						// the buttons jump.
						mLastClickX = x;
						mSwipingMode = true;
					}
				}
				
				if(mSwipingMode) {
					mButtonsPosition += (x - mLastClickX);
					
					// mButtonsPosition bounds check to fit the screen
					if(mButtonsPosition > 273) mButtonsPosition = 273;
					if(mButtonsPosition < -1365) mButtonsPosition = -1365;

					// The background moves by 30% of the raw drag, even when the offset was
					// clamped.
					mGameScreenController.moveBackgroundX(0.3f*(x - mLastClickX));
					mLastClickX = x;
					
					repositionButtons();
				} else {
					for(int i=0; i<mDifficultyButtons.length; i++) {
						if(mDifficultyButtons[i].isClicked(x, y)) {
							mDifficultyButtons[i].makeBright();
						}
					}
				}
			} else if(pSceneTouchEvent.isActionUp()) {
				// Clearing the pointer hands the offset over to the slide in onUpdate.
				mCurrentPointerID = -1;
				if(!mSwipingMode) {
					// tap event - launch the levels screen for the tapped button
					makeAllButtonsDark();
					for(int i=0; i<mDifficultyButtons.length; i++) {
						if(mDifficultyButtons[i].isClicked(x, y)) {
							mGameScreenController.setDifficultyParam(i);
							mGameScreenController.setIsChallengeModeParam(mParamIsChallengeMode);
							mGameScreenController.launchScreen(GameScreenController.SCREEN_PUZZLE_PACK_SELECTION);
							return true;
						}
					}
				} else {
					// determine new current subscreen
					if (mButtonsPosition - getButtonsPositionForSubscreenID(mCurrentSubscreen) < - sSubscreenWidth / 2) {
						mCurrentSubscreen++; 
					} else if (mButtonsPosition - getButtonsPositionForSubscreenID(mCurrentSubscreen) > sSubscreenWidth / 2) {
						mCurrentSubscreen--; 												
					}
					
					if(mCurrentSubscreen < 0) mCurrentSubscreen = 0;
					if(mCurrentSubscreen > 2) mCurrentSubscreen = 2;
				}
			}
		}
		return true;
	}
	
	private float getButtonsPositionForSubscreenID(int id) {
		// Page 0 maps to offset 0, page 1 to -546 and page 2 to -1092.
		return -id*sSubscreenWidth;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		
		if(mCurrentPointerID == -1) {
			// no swiping events now, slide the buttons to the current subscreen position (animation)
			float destinationButtonsPosition = getButtonsPositionForSubscreenID(mCurrentSubscreen);

			if(destinationButtonsPosition != mButtonsPosition) {
				float delta = Math.signum(destinationButtonsPosition - mButtonsPosition);
				// At 2000 px per second, a 30 ms frame moves 60 px; the check below snaps to the
				// destination instead of overshooting it.
				float movement = pSecondsElapsed * 2000.0f * delta;

				if(Math.abs(movement) > Math.abs(destinationButtonsPosition - mButtonsPosition)) {
					mButtonsPosition = destinationButtonsPosition;
				} else mButtonsPosition += movement;
				
				repositionButtons();
			}
		}
	}

	@Override
	public void onBackButtonPressed() {
		mGameScreenController.closeCurrentScreen();
	}

	@Override
	public boolean needsMovingBackground() {
		return true;
	}
}
