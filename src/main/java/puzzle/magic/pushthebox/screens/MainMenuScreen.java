/*
 * Main menu with five buttons and an animated logo. Touch handling follows one pointer: while it
 * is down or moving, the buttons under it are lit. On release, the button under it launches its
 * screen through the controller. Challenge and Relax differ only in the challenge flag they set.
 * onUpdate advances the logo each frame, and onRestarted shows the ad again when the menu comes
 * back.
 */
package puzzle.magic.pushthebox.screens;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

import puzzle.magic.pushthebox.interfaces.GameScreenController;
import puzzle.magic.pushthebox.screenobjects.Logo;
import puzzle.magic.pushthebox.screenobjects.MenuButton;

public class MainMenuScreen extends AbstractGameScreen {

	/** Menu options buttons */
	private MenuButton mButtonChallenge, mButtonRelax, mButtonSettings, mButtonHelp, mButtonCredits;
	
	/** The logo element */
	private Logo mLogo;

	/** Current pointer ID for tracking events */
	private int mCurrentPointerID;
	
	/** The screen initialization */
	@Override
	public void onScreenCreated(GameScreenController gameScreenController) {
		super.onScreenCreated(gameScreenController);
		
		// -1 means no pointer is tracked, so move or up events are ignored until a touch-down.
		mCurrentPointerID = -1;
		
		// The third argument is the button's type; -1 is passed the same way for all five
		// buttons.
		mButtonChallenge = new MenuButton(mCommonResources, mScene, MenuButton.TYPE_CHALLENGE, -1);
    	// All buttons share x 171; the first three are 140 px apart and the last three are 110 px
    	// apart.
    	mButtonChallenge.setPosition(171, 240);
    	mButtonChallenge.attachToScene();

    	mButtonRelax = new MenuButton(mCommonResources, mScene, MenuButton.TYPE_RELAX, -1);
		mButtonRelax.setPosition(171, 380);
    	mButtonRelax.attachToScene();

    	mButtonSettings = new MenuButton(mCommonResources, mScene, MenuButton.TYPE_MAINMENU_OPTIONS, -1);
    	mButtonSettings.setPosition(171, 520);
		mButtonSettings.attachToScene();

    	mButtonHelp = new MenuButton(mCommonResources, mScene, MenuButton.TYPE_HELP, -1);
    	mButtonHelp.setPosition(171, 630);
    	mButtonHelp.attachToScene();
		
    	mButtonCredits = new MenuButton(mCommonResources, mScene, MenuButton.TYPE_CREDITS, -1);
		mButtonCredits.setPosition(171, 740);
    	mButtonCredits.attachToScene();
		
		// The logo receives mSettings and is advanced from onUpdate.
		mLogo = new Logo(mCommonResources, mScene, mSettings);
        mLogo.setPosition(18, 18);
    	mLogo.attachToScene();
    	gameScreenController.showAd();
	}

	@Override
	public void onRestarted() {
		super.onRestarted();		
		// The base call reattaches the sprites saved by onStopped and, when sound is on, plays the
		// click at rate 0.9; the ad is then requested again.
		mGameScreenController.showAd();
	}

	/** Set all buttons to default state */
	private void makeAllButtonsDark() {
		mButtonChallenge.makeDark();
		mButtonRelax.makeDark();
		mButtonSettings.makeDark();
		mButtonHelp.makeDark();
		mButtonCredits.makeDark();
	}
	
	/** Handling screen touch events */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();

		if(pSceneTouchEvent.isActionDown()) {
			// Each touch-down takes over tracking, so events from any other finger are ignored.
			mCurrentPointerID = pSceneTouchEvent.getPointerID();
		}

		if (pSceneTouchEvent.getPointerID() == mCurrentPointerID) {
			if ((pSceneTouchEvent.isActionDown() || pSceneTouchEvent.isActionMove())) {
				// Darkening everything first leaves lit only the buttons under the finger, and
				// none once it slides off them.
				makeAllButtonsDark();
				if(mButtonChallenge.isClicked(x, y)) {
					mButtonChallenge.makeBright();
				}
		    	if(mButtonRelax.isClicked(x, y)) {
					mButtonRelax.makeBright();
		    	}
		    	if(mButtonSettings.isClicked(x, y)) {
					mButtonSettings.makeBright();
		    	}
		    	if(mButtonHelp.isClicked(x, y)) {
					mButtonHelp.makeBright();
		    	}
		    	if(mButtonCredits.isClicked(x, y)) {
					mButtonCredits.makeBright();
		    	}
			} else if(pSceneTouchEvent.isActionUp()) {
				mCurrentPointerID = -1;
				// Highlights are cleared before any launch, so the buttons are dark when the
				// menu's sprites are reattached on restart.
				makeAllButtonsDark();
		    	if(mButtonChallenge.isClicked(x, y)) {
		    		// Challenge and Relax open the same screen; the challenge flag decides
		    		// which mode it shows.
		    		mGameScreenController.setIsChallengeModeParam(true);
					mGameScreenController.launchScreen(GameScreenController.SCREEN_DIFFICULTY_LEVELS);
		    	}
		    	if(mButtonRelax.isClicked(x, y)) {
		    		mGameScreenController.setIsChallengeModeParam(false);
					mGameScreenController.launchScreen(GameScreenController.SCREEN_DIFFICULTY_LEVELS);
		    	}
		    	if(mButtonSettings.isClicked(x, y)) {
		    		mGameScreenController.launchScreen(GameScreenController.SCREEN_SETTINGS);
		    	}
		    	if(mButtonHelp.isClicked(x, y)) {
		    		mGameScreenController.launchScreen(GameScreenController.SCREEN_HELP);
		    	}
		    	if(mButtonCredits.isClicked(x, y)) {
		    		mGameScreenController.launchScreen(GameScreenController.SCREEN_CREDITS);
		    	}
			}
		}
		return true;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		// Passes the frame time to the logo; this is the only per-frame work on the menu.
		mLogo.process(pSecondsElapsed);
	}

	@Override
	public void onBackButtonPressed() {
		// Closing the menu goes through the controller, like the other screens.
		mGameScreenController.closeCurrentScreen();
	}

	@Override
	public boolean needsMovingBackground() {
		return true;
	}
}
