/*
 * Shows one button per 75-level pack of the chosen difficulty, arranged in horizontally swipeable
 * pages of up to four buttons, and opens puzzle selection for the tapped pack. onScreenCreated
 * builds the buttons from the stored level count, updateTexts fills in each pack's progress, and
 * repositionButtons places them all from the shared scroll offset mButtonsPosition.
 * onSceneTouchEvent follows a single pointer: a horizontal move of more than 40 pixels turns the
 * gesture into a swipe that drags the offset, and a release without swiping launches the pack
 * under the finger. While no finger is down, onUpdate slides the offset toward the page chosen on
 * release.
 */
package puzzle.magic.pushthebox.screens;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

import puzzle.magic.pushthebox.interfaces.GameScreenController;
import puzzle.magic.pushthebox.screenobjects.InfoBar;
import puzzle.magic.pushthebox.screenobjects.MenuButton;
import puzzle.magic.pushthebox.screenobjects.PuzzlePackButton;

public class PuzzlePackSelectionScreen extends AbstractGameScreen {

	/**
	 * Horizontal distance between pages, so page s is shifted by s * 546. At offset 0 the buttons
	 * of page 1 sit at x 114 + 546 = 660.
	 */
	static final private int sSubscreenWidth = 546;
	private PuzzlePackButton[] mPuzzlePackButtons;
	private float mLastClickX;
	private boolean mSwipingMode;
	/**
	 * Scroll offset added to every button's x. Zero shows page 0, and page n is fully shown at
	 * -546 * n.
	 */
	private float mButtonsPosition = 0;
	/**
	 * Pointer that owns the current gesture, or -1 when no finger is down; onUpdate animates only
	 * while it is -1.
	 */
	private int mCurrentPointerID;
	private int mCurrentSubscreen;	
	private int mSubscreenCount;
	private int mButtonsCount;
	private InfoBar mInfoBar;
	
	public PuzzlePackSelectionScreen() {
		super();		
	}

	/**
	 * Sets each button to x = offset + 114 + page * 546, so the buttons on one page share an x and
	 * differ only by the y set at creation. The inner break stops at mButtonsCount on a last page
	 * that is only partly filled.
	 */
	public void repositionButtons() {
		int buttonIndex = 0;
		for (int s=0; s<mSubscreenCount; s++) {
			for (int i = 0; i < 4; i++) {
				mPuzzlePackButtons[buttonIndex].setX(mButtonsPosition + 114 + s * sSubscreenWidth);				
				buttonIndex++;
				if (buttonIndex >= mButtonsCount)
					break;
			}
		}
	}

	public void updateTexts() {
		for (int i = 0; i < mPuzzlePackButtons.length; i++)
		{
			int levelsTotal = 75; 
			// Pack i covers levels i*75+1 through (i+1)*75; for example, pack 1 covers levels 76
			// to 150.
			int lastLevel = (1 + i) * 75;
			int firstLevel = lastLevel - 75 + 1;
			
			if (mParamIsChallengeMode)
			{	
				short starsCollected=0;
				// Three stars per level, so every pack shows a total of 225.
				int starsTotal = levelsTotal * 3;
				
				for (int j=firstLevel; j<=lastLevel; j++)
				{
					starsCollected+= mGameStorage.getStarsCountForLevel(mParamDifficulty, j);
				}				
				mPuzzlePackButtons[i].mText1.setText(starsCollected + "/" + starsTotal);
			}
						
			int puzzlesPassed = 0;			
			for (int j=firstLevel; j<=lastLevel; j++)
			{
				puzzlesPassed += mGameStorage.getPuzzlePassedForLevel(mParamDifficulty, j, mParamIsChallengeMode);
			}					
			// Integer percentage rounded down: 50 passed out of 75 gives 5000 / 75 = 66%.
			mPuzzlePackButtons[i].mText3.setText(100 * puzzlesPassed / levelsTotal + "%");
		}
	}
	
	@Override
	public void onScreenCreated(GameScreenController gameScreenController) {
		super.onScreenCreated(gameScreenController);

		mButtonsPosition = 0;
		mCurrentPointerID = -1;
		mCurrentSubscreen = 0;
		
		// Only whole packs of 75 levels get a button. For example, 300 levels give 4 buttons, and
		// a remainder under 75 gets none.
		mButtonsCount = (mGameStorage.getLevelsCountForDiff(mParamDifficulty))/75;
		// Ceiling division into pages of four: 5 buttons need (5 + 3) / 4 = 2 pages.
		mSubscreenCount = (mButtonsCount + 3) / 4;
		mPuzzlePackButtons = new PuzzlePackButton[mButtonsCount];

		int buttonIndex = 0;
		for (int s=0; s<mSubscreenCount; s++) {
			for (int i = 0; i < 4; i++) {
				// Difficulty picks one of three button styles (below 4, below 8, and the rest),
				// and each button is given the last level number of its pack.
				if (mParamDifficulty<4)
					mPuzzlePackButtons[buttonIndex] = new PuzzlePackButton(mCommonResources, mScene, MenuButton.TYPE_PUZZLE_PACK_SELECTION_DIFF_PACK_1, (buttonIndex+1)*75, mParamIsChallengeMode);
				else if (mParamDifficulty<8)
					mPuzzlePackButtons[buttonIndex] = new PuzzlePackButton(mCommonResources, mScene, MenuButton.TYPE_PUZZLE_PACK_SELECTION_DIFF_PACK_2, (buttonIndex+1)*75, mParamIsChallengeMode);
				else
					mPuzzlePackButtons[buttonIndex] = new PuzzlePackButton(mCommonResources, mScene, MenuButton.TYPE_PUZZLE_PACK_SELECTION_DIFF_PACK_3, (buttonIndex+1)*75, mParamIsChallengeMode);
				// The row within a page sets y to 140, 330, 520 or 710.
				mPuzzlePackButtons[buttonIndex].setY(i * 190 + 140);
				mPuzzlePackButtons[buttonIndex].attachToScene();
				buttonIndex++;
				if (buttonIndex >= mButtonsCount)
					break;
			}
		}
		// Texts and positions are set only after the loop, because both walk the whole button
		// array.
		updateTexts();
		repositionButtons();
		mInfoBar = new InfoBar(this, mCommonResources, mScene, GameScreenController.SCREEN_PUZZLE_PACK_SELECTION);
		mInfoBar.attachToScene();
		gameScreenController.showAd();
	}
	
	/* Called when this screen is restarted; refreshes the pack texts */
	@Override
	public void onRestarted() {
		super.onRestarted();
		updateTexts();
		mGameScreenController.showAd();
	}
	
	private void makeAllButtonsDark()
	{
		for (int i = 0; i < mPuzzlePackButtons.length; i++) 
			mPuzzlePackButtons[i].makeDark();
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		float touchX = pSceneTouchEvent.getX();
		float touchY = pSceneTouchEvent.getY();

		// A new down event claims the gesture, and events from other pointers are ignored until it
		// is lifted.
		if (pSceneTouchEvent.isActionDown())
			mCurrentPointerID = pSceneTouchEvent.getPointerID();
		
		if (pSceneTouchEvent.getPointerID() == mCurrentPointerID) {
			if (pSceneTouchEvent.isActionDown())
			{
				mLastClickX = touchX;
				mSwipingMode = false;
				
				// Only the button under the finger stays highlighted.
				makeAllButtonsDark();
				for (int i = 0; i < mPuzzlePackButtons.length; i++) {
					if (mPuzzlePackButtons[i].isClicked(touchX, touchY))
						mPuzzlePackButtons[i].makeBright();
				}
			}
			else if (pSceneTouchEvent.isActionMove())
			{
				if (!mSwipingMode) {
					makeAllButtonsDark();
					// Movement of up to 40 pixels still counts as a tap. Beyond that the gesture
					// becomes a swipe until release, and the last x is reset so the offset does
					// not jump by the threshold distance.
					if (Math.abs(touchX - mLastClickX) > 40) {
						mLastClickX = touchX;
						mSwipingMode = true;
						makeAllButtonsDark();
					}
				}
				if (mSwipingMode) {
					mButtonsPosition += (touchX - mLastClickX);
					// Dragging is clamped to half a page past either end: 273 on the left and -546
					// * (pages - 0.5) on the right, for example -819 with 2 pages. The background
					// follows at 30% of the finger's motion only when no clamp applied.
					if (mButtonsPosition > sSubscreenWidth/2)
						mButtonsPosition = sSubscreenWidth/2;
					else if (mButtonsPosition < -sSubscreenWidth * (mSubscreenCount-0.5f))
						mButtonsPosition = -sSubscreenWidth * (mSubscreenCount-0.5f);
					else
						mGameScreenController.moveBackgroundX((touchX - mLastClickX)*0.3f);
					mLastClickX = touchX;
					repositionButtons();
				}
				else
				{					
					for (int i = 0; i < mPuzzlePackButtons.length; i++) {
						if (mPuzzlePackButtons[i].isClicked(touchX, touchY))
							mPuzzlePackButtons[i].makeBright();
					}
				}
			}
			else if (pSceneTouchEvent.isActionUp())
			{
				// Freeing the pointer lets onUpdate start sliding toward the chosen page.
				mCurrentPointerID = -1;
				if (!mSwipingMode) {
					makeAllButtonsDark();
					for (int i = 0; i < mPuzzlePackButtons.length; i++)
						if (mPuzzlePackButtons[i].isClicked(touchX, touchY)) {
							mGameScreenController.setDifficultyParam(mParamDifficulty);
							// First level of pack i, for example 151 for i = 2.
							mGameScreenController.setLevelParam(i*75+1);
							mGameScreenController.setIsChallengeModeParam(mParamIsChallengeMode);
							mGameScreenController.launchScreen(GameScreenController.SCREEN_PUZZLE_SELECTION);
							break;
						}
				}
				else
				{
					// The page changes by at most one per release, and only when the drag moved
					// more than half a page (273) from the current page's resting offset; a
					// shorter swipe slides back. The clamps keep the index within 0 to pages - 1.
					if (mButtonsPosition - getButtonsPositionForSubscreenID(mCurrentSubscreen) < -sSubscreenWidth/2) {
						mCurrentSubscreen++;
					}
					else if (mButtonsPosition - getButtonsPositionForSubscreenID(mCurrentSubscreen) > sSubscreenWidth/2) {
						mCurrentSubscreen--;
					}
					if (mCurrentSubscreen < 0) mCurrentSubscreen = 0;
					if (mCurrentSubscreen > mSubscreenCount-1) mCurrentSubscreen = mSubscreenCount-1;
				}
			}
		}				

		return true;
	}

	/**
	 * Resting offset of a page; page 2 rests at -1092.
	 */
	private float getButtonsPositionForSubscreenID(int subscreenId) {
		return -sSubscreenWidth*subscreenId;
	}
	
	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (mCurrentPointerID == -1) {
			float destinationButtonsPosition = getButtonsPositionForSubscreenID(mCurrentSubscreen);

			if (destinationButtonsPosition != mButtonsPosition) {
				// Moves 2000 pixels per second toward the target, for example 32 pixels in a 0.016
				// second frame. When one step would overshoot, the offset is set exactly to the
				// target, which makes the equality test above end the animation.
				float direction = Math.signum(destinationButtonsPosition - mButtonsPosition) * pSecondsElapsed * 2000.0f;
				if (Math.abs(direction) > Math.abs(destinationButtonsPosition - mButtonsPosition)) {
					// stop animation and snap to selected position
					mButtonsPosition = destinationButtonsPosition;
				} else {
					mButtonsPosition += direction;
					// The background moves by 30% of each step, as it does during a drag; the
					// final snapping step leaves the background where it is.
					mGameScreenController.moveBackgroundX((direction)*0.3f);
				}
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
