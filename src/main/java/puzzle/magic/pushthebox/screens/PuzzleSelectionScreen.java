/*
 * Shows the 75 puzzles of one pack as a grid of 3 columns by 5 rows on each of five swipeable
 * pages, and opens gameplay for the tapped puzzle; slot k stands for level mParamLevel + k.
 * onScreenCreated builds all 75 buttons, updateButtonStates shows either stars or passed state
 * from storage, and repositionButtons places the buttons from the shared offset mButtonsPosition,
 * keeping in the scene only those near the visible band. Touches follow one pointer, turn into a
 * swipe after 40 pixels of horizontal movement, and otherwise launch the puzzle on release.
 * onUpdate then slides at 2000 pixels per second to the chosen page.
 */
package puzzle.magic.pushthebox.screens;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

import puzzle.magic.pushthebox.interfaces.GameScreenController;
import puzzle.magic.pushthebox.screenobjects.InfoBar;
import puzzle.magic.pushthebox.screenobjects.MenuButton;
import puzzle.magic.pushthebox.screenobjects.PuzzleSelectionButton;

public class PuzzleSelectionScreen extends AbstractGameScreen {

	/**
	 * Page width, so page s is shifted by s * 608 and the five pages span 3040 pixels.
	 */
	static final private int sSubscreenWidth = 608;
	/**
	 * Fixed 75 slots (5 pages × 5 rows × 3 columns); every loop in this class expects all of them
	 * to be filled.
	 */
	private PuzzleSelectionButton[] mPuzzleSelectionButtons = new PuzzleSelectionButton[75];
	private float mLastClickX;
	private boolean mSwipingMode;
	private float mButtonsPosition;
	private int mCurrentPointerID;
	private int mCurrentSubscreen;
	private InfoBar mInfoBar;	
	
	public PuzzleSelectionScreen() {
		super();		
	}
	
	/**
	 * Column j on page s goes to x = offset + 95 + 190j + 608s; for example, column 2 of page 1 is
	 * at offset + 1083. A button stays attached while its left edge is at most 719 and its right
	 * edge, 150 pixels further on, is at least 0. Checking isAttached first means each button is
	 * attached or detached only when it crosses that band.
	 */
	public void repositionButtons() {
		int buttonIndex = 0;
		for (int s = 0; s < 5; s++) {
			for (int i = 0; i < 5; i++) {
				for (int j = 0; j < 3; j++) {
					float newX = mButtonsPosition + 95 + j * 190 + s * sSubscreenWidth;
					mPuzzleSelectionButtons[buttonIndex].setX(newX);					
					if (mPuzzleSelectionButtons[buttonIndex].isAttached()) {
						if (newX > 719 ||
								newX + 114 + 36 < 0) { // button + text around
							mPuzzleSelectionButtons[buttonIndex].detachFromScene();
						}
					} else {
						if (newX <= 719 && 
								newX + 114 + 36 >= 0) { // button + text around
							mPuzzleSelectionButtons[buttonIndex].attachToScene();
						}
					}
					buttonIndex++;
				}
			}
		}
	}
	
	/* Updates star counts in challenge mode, otherwise the passed state of each puzzle */
	void updateButtonStates()
	{
		if (mParamIsChallengeMode)
		{
			/* show star counts */
			for (int i = 0; i < 75; i++)
			{
				// Slot i is level mParamLevel + i, so with mParamLevel 76, slot 0 is level 76 and
				// slot 74 is level 150.
				int starsCount = mGameStorage.getStarsCountForLevel(mParamDifficulty,mParamLevel+i);
				mPuzzleSelectionButtons[i].setStarsCount(starsCount);
			}
		}
		else
		{
			/* highlight passed puzzles */
			for (int i = 0; i < 75; i++)
			{
				// Outside challenge mode the non-challenge flag is read, and any value other than
				// 1 counts as not passed.
				int passed = mGameStorage.getPuzzlePassedForLevel(mParamDifficulty,mParamLevel+i, false);
				if (passed == 1)
					mPuzzleSelectionButtons[i].setPassed(true);
				else
					mPuzzleSelectionButtons[i].setPassed(false);
			}		
		}
	}	
	
	@Override
	public void onScreenCreated(GameScreenController gameScreenController) {
		super.onScreenCreated(gameScreenController);
		
		mButtonsPosition = 0;
		mCurrentSubscreen = 0;
				
		int buttonIndex = 0;
		// Buttons are created here but not attached; repositionButtons attaches the ones in view.
		// Row i sets y to 140 + 152i, which gives 140 through 748.
		for (int subscreen = 0; subscreen < 5; subscreen++) {
			for (int i = 0; i < 5; i++) {
				for (int j = 0; j < 3; j++) {
					if (mParamDifficulty<4)
						mPuzzleSelectionButtons[buttonIndex] = new PuzzleSelectionButton(mCommonResources, mScene, MenuButton.TYPE_PUZZLE_SELECTION_DIFF_PACK_1, mParamLevel + buttonIndex, mParamIsChallengeMode);
					else if (mParamDifficulty<8)
						mPuzzleSelectionButtons[buttonIndex] = new PuzzleSelectionButton(mCommonResources, mScene, MenuButton.TYPE_PUZZLE_SELECTION_DIFF_PACK_2, mParamLevel + buttonIndex, mParamIsChallengeMode);
					else
						mPuzzleSelectionButtons[buttonIndex] = new PuzzleSelectionButton(mCommonResources, mScene, MenuButton.TYPE_PUZZLE_SELECTION_DIFF_PACK_3, mParamLevel + buttonIndex, mParamIsChallengeMode);
					mPuzzleSelectionButtons[buttonIndex].setY(i * 152 + 140);
					buttonIndex++;					
				}
			}
		}
		// States and positions are set only after all 75 buttons exist.
		updateButtonStates();
		repositionButtons();
		mInfoBar = new InfoBar(this, mCommonResources, mScene, GameScreenController.SCREEN_PUZZLE_SELECTION);
		mInfoBar.attachToScene();		
		gameScreenController.showAd();
	}
	
	/* Called when this screen is restarted; refreshes the button states */
	@Override
	public void onRestarted() {
		super.onRestarted();
		updateButtonStates();
		mGameScreenController.showAd();
	}	
	
	/**
	 * Resting offset of a page; page 3 rests at -1824.
	 */
	private float getButtonsPositionForSubscreenID(int subscreenId) {
		return -sSubscreenWidth*subscreenId;
	}
	
	private void makeAllButtonsDark()
	{
		for (int i = 0; i < mPuzzleSelectionButtons.length; i++) 
			mPuzzleSelectionButtons[i].makeDark();		
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		float touchX = pSceneTouchEvent.getX();
		float touchY = pSceneTouchEvent.getY();

		// A new down event claims the gesture, and other pointers are ignored until it is lifted.
		if (pSceneTouchEvent.isActionDown())
			mCurrentPointerID = pSceneTouchEvent.getPointerID();
		
		if (pSceneTouchEvent.getPointerID() == mCurrentPointerID) {
			if (pSceneTouchEvent.isActionDown())
			{
				mLastClickX = touchX;
				mSwipingMode = false;
				
				makeAllButtonsDark();
				for (int i = 0; i < mPuzzleSelectionButtons.length; i++) {
					if (mPuzzleSelectionButtons[i].isClicked(touchX, touchY))
						mPuzzleSelectionButtons[i].makeBright();
				}
			}
			else if (pSceneTouchEvent.isActionMove())
			{
				if (!mSwipingMode) {
					makeAllButtonsDark();
					// Movement of up to 40 pixels still counts as a tap. After that the gesture
					// becomes a swipe until release, and the last x is reset so the offset does
					// not jump by the threshold.
					if (Math.abs(touchX - mLastClickX) > 40) {
						mLastClickX = touchX;
						mSwipingMode = true;
						makeAllButtonsDark();
					}
				}
				if (mSwipingMode) {
					mButtonsPosition += (touchX - mLastClickX);
					// Clamps the drag to half a page past either end: 304 on the left and -608 ×
					// 4.5 = -2736 on the right. The background moves by 30% of the finger's motion
					// whether or not a clamp applied.
					if (mButtonsPosition > sSubscreenWidth/2)
						mButtonsPosition = sSubscreenWidth/2;
					if (mButtonsPosition < -sSubscreenWidth * 4.50) 
						mButtonsPosition = -sSubscreenWidth * 4.50f;	
					mGameScreenController.moveBackgroundX((touchX - mLastClickX)*0.3f);					
					mLastClickX = touchX;
					repositionButtons();
				}
				else
				{					
					for (int i = 0; i < mPuzzleSelectionButtons.length; i++) {
						if (mPuzzleSelectionButtons[i].isClicked(touchX, touchY))
							mPuzzleSelectionButtons[i].makeBright();
					}
				}
			}
			else if (pSceneTouchEvent.isActionUp())
			{
				// Freeing the pointer lets onUpdate start sliding toward the chosen page.
				mCurrentPointerID = -1;
				if (!mSwipingMode) {
					makeAllButtonsDark();
					for (int i = 0; i < mPuzzleSelectionButtons.length; i++)
						if (mPuzzleSelectionButtons[i].isClicked(touchX, touchY)) {
							mGameScreenController.setDifficultyParam(mParamDifficulty);
							// Level of the tapped slot.
							mGameScreenController.setLevelParam(mParamLevel + i);
							mGameScreenController.setIsChallengeModeParam(mParamIsChallengeMode);
							mGameScreenController.launchScreen(GameScreenController.SCREEN_GAMEPLAY);
							break;
						}
				}
				else
				{
					// The page changes by at most one per release, and only after a drag of more
					// than 304 pixels from the current page's resting offset. The clamps keep the
					// index within 0 to 4.
					if (mButtonsPosition - getButtonsPositionForSubscreenID(mCurrentSubscreen) < -sSubscreenWidth/2) {
						mCurrentSubscreen++;
					}
					else if (mButtonsPosition - getButtonsPositionForSubscreenID(mCurrentSubscreen) > sSubscreenWidth/2) {
						mCurrentSubscreen--;
					}
					if (mCurrentSubscreen < 0) mCurrentSubscreen = 0;
					if (mCurrentSubscreen > 4) mCurrentSubscreen = 4;
				}
			}
		}

		return true;
	}
	
	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (mCurrentPointerID == -1) {
			float destinationButtonsPosition = getButtonsPositionForSubscreenID(mCurrentSubscreen);

			if (destinationButtonsPosition != mButtonsPosition) {
				// Moves 2000 pixels per second toward the target and lands exactly on it when one
				// step would overshoot. The background is not moved while sliding.
				float direction = Math.signum(destinationButtonsPosition - mButtonsPosition) * pSecondsElapsed * 2000.0f;
				if (Math.abs(direction) > Math.abs(destinationButtonsPosition - mButtonsPosition)) {
					// stop animation and snap to selected position
					mButtonsPosition = destinationButtonsPosition;
				} else {
					mButtonsPosition += direction;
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
