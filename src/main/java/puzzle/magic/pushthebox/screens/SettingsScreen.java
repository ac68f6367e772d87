/*
 * Shows three toggle buttons for sound, vibration and animations, each labelled on or off from
 * mSettings, and flips the setting whose button the finger is lifted over. A down event claims the
 * gesture for its pointer. Down and move events only highlight the button under the finger, and
 * the toggle happens on release, so dragging off a button before lifting does nothing. When sound
 * is on, a toggle plays the shared click sound: at rate 1.0 for switching on and at 0.9 for
 * switching vibration or animations off.
 */
package puzzle.magic.pushthebox.screens;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

import puzzle.magic.pushthebox.Strings;
import puzzle.magic.pushthebox.interfaces.GameScreenController;
import puzzle.magic.pushthebox.screenobjects.InfoBar;
import puzzle.magic.pushthebox.screenobjects.MenuButton;

public class SettingsScreen extends AbstractGameScreen {

	/**
	 * Stacked at x 114 and y 180, 320 and 460, 140 pixels apart.
	 */
	private MenuButton mButtonSound, mButtonVibrations, mButtonAnimations;
	private int mCurrentPointerID;
	private InfoBar mInfoBar;
	
	@Override
	public void onScreenCreated(GameScreenController gameScreenController) {
		super.onScreenCreated(gameScreenController);
		
		mButtonSound = new MenuButton(mCommonResources,mScene, MenuButton.TYPE_SETTINGS_SOUND, -1);
		mButtonSound.setPosition(114,180);
		mButtonSound.attachToScene();
		// Each label starts from the stored state, so reopening the screen shows the current
		// values.
		if (mSettings.getSoundState())
			mButtonSound.setSecondaryText(Strings.SETTINGS_ON);
		else
			mButtonSound.setSecondaryText(Strings.SETTINGS_OFF);
				
		mButtonVibrations = new MenuButton(mCommonResources,mScene, MenuButton.TYPE_SETTINGS_VIBRATION, -1);
		mButtonVibrations.setPosition(114,320);
		mButtonVibrations.attachToScene();
		if (mSettings.getVibrationsState())
			mButtonVibrations.setSecondaryText(Strings.SETTINGS_ON);
		else
			mButtonVibrations.setSecondaryText(Strings.SETTINGS_OFF);
		
		mButtonAnimations = new MenuButton(mCommonResources,mScene, MenuButton.TYPE_SETTINGS_ANIMATION, -1);
		mButtonAnimations.setPosition(114,460);
		mButtonAnimations.attachToScene();
		if (mSettings.getAnimationsState())
			mButtonAnimations.setSecondaryText(Strings.SETTINGS_ON);
		else
			mButtonAnimations.setSecondaryText(Strings.SETTINGS_OFF);
			
		mInfoBar = new InfoBar(this, mCommonResources, mScene, GameScreenController.SCREEN_SETTINGS);
		mInfoBar.attachToScene();		
		gameScreenController.showAd();
	}
	
	private void makeAllButtonsDark()
	{
		mButtonSound.makeDark();
		mButtonVibrations.makeDark();
		mButtonAnimations.makeDark();
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		float touchX = pSceneTouchEvent.getX();
		float touchY = pSceneTouchEvent.getY();
		
		if (pSceneTouchEvent.isActionDown())
			mCurrentPointerID = pSceneTouchEvent.getPointerID();
		
		// Events from pointers other than the one that pressed are ignored.
		if (pSceneTouchEvent.getPointerID() == mCurrentPointerID) {
			if (pSceneTouchEvent.isActionDown() || pSceneTouchEvent.isActionMove())
			{
				makeAllButtonsDark();
				if (mButtonSound.isClicked(touchX,touchY))
					mButtonSound.makeBright();
				if (mButtonVibrations.isClicked(touchX,touchY))
					mButtonVibrations.makeBright();
				if (mButtonAnimations.isClicked(touchX,touchY))
					mButtonAnimations.makeBright();				
			}
			else if (pSceneTouchEvent.isActionUp())
			{
				// Releasing frees the pointer until the next down event claims a new one.
				mCurrentPointerID = -1;
				makeAllButtonsDark();
				if (mButtonSound.isClicked(touchX,touchY))
				{
					// Switching sound off plays nothing, since sound is now off; switching it on
					// plays the click at rate 1.0.
					if (mSettings.getSoundState())
					{
						mSettings.setSoundState(false);
						mButtonSound.setSecondaryText(Strings.SETTINGS_OFF);
					}
					else
					{
						mSettings.setSoundState(true);
						mButtonSound.setSecondaryText(Strings.SETTINGS_ON);
						mCommonResources.mClickSound.setRate(1.0f);
						mCommonResources.mClickSound.play();
					}
				}				
				if (mButtonVibrations.isClicked(touchX,touchY))
				{
					if (mSettings.getVibrationsState())
					{
						mSettings.setVibrationsState(false);
						mButtonVibrations.setSecondaryText(Strings.SETTINGS_OFF);
						// The click is played only while sound is enabled, and the lower rate of
						// 0.9 marks switching off.
						if (mSettings.getSoundState())
						{
							mCommonResources.mClickSound.setRate(0.9f);
							mCommonResources.mClickSound.play();
						}
					}
					else
					{
						mSettings.setVibrationsState(true);
						mButtonVibrations.setSecondaryText(Strings.SETTINGS_ON);
						if (mSettings.getSoundState())
						{
							mCommonResources.mClickSound.setRate(1.0f);
							mCommonResources.mClickSound.play();
						}						
					}
				}	
				if (mButtonAnimations.isClicked(touchX,touchY))
				{
					if (mSettings.getAnimationsState())
					{
						mSettings.setAnimationsState(false);
						mButtonAnimations.setSecondaryText(Strings.SETTINGS_OFF);
						if (mSettings.getSoundState())
						{
							mCommonResources.mClickSound.setRate(0.9f);
							mCommonResources.mClickSound.play();
						}
					}
					else
					{
						mSettings.setAnimationsState(true);
						mButtonAnimations.setSecondaryText(Strings.SETTINGS_ON);
						if (mSettings.getSoundState())
						{
							mCommonResources.mClickSound.setRate(1.0f);
							mCommonResources.mClickSound.play();
						}						
					}
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Nothing here changes over time, so frames need no work.
	 */
	@Override
	public void onUpdate(float pSecondsElapsed) {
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
