/*
 * Builds a static credits page when the screen is created and ignores input after that.
 * onScreenCreated first lets the base class read the shared resources and scene. It then attaches
 * an info bar, a dim backdrop and thirteen centred text lines, and finally asks the controller to
 * show an ad. Touches are swallowed, each frame does nothing, and the back button asks the
 * controller to close the screen.
 */
package puzzle.magic.pushthebox.screens;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

import puzzle.magic.pushthebox.Strings;
import puzzle.magic.pushthebox.interfaces.GameScreenController;
import puzzle.magic.pushthebox.screenobjects.InfoBar;
import puzzle.magic.pushthebox.screenobjects.ShadowText;

public class CreditsScreen extends AbstractGameScreen {
	/** The info bar with screen name etc */
	private InfoBar mInfoBar;

	/** Semitransparent black rectangle behind the text */
	private Rectangle mBlackRectangle;

	/** Text lines depict the credits */
	private ShadowText mLine1, mLine2, mLine3, mLine4, mLine5, mLine6, mLine7, mLine8, mLine9, mLine10, mLine11, mLine12, mLine13;
    
	/** The screen initialization */
	@Override
	public void onScreenCreated(GameScreenController gameScreenController) {
		// Must run first: it fills mCommonResources, mScene and mGameScreenController, which every
		// following line uses. It also plays the click sound when sound is on and logs the screen
		// view.
		super.onScreenCreated(gameScreenController);

		mInfoBar = new InfoBar(this, mCommonResources, mScene, GameScreenController.SCREEN_CREDITS);
		mInfoBar.attachToScene();

		// The backdrop spans x 20 to 700 and y 130 to 950, and is attached before the text so the
		// lines are drawn over it.
		mBlackRectangle = new Rectangle(20, 130, 680, 820, mCommonResources.mVertexBufferObjectManager);
		mBlackRectangle.setColor(0, 0, 0, 0.6f);
		mScene.attachChild(mBlackRectangle);
		
		// All lines share x 360 and are small and centred; each heading is followed by its name
		// 40 px lower.
		mLine1 = new ShadowText(360, 150, Strings.CREDITS_PROGRAMMING, mCommonResources, ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_CENTER);
		mLine1.attachToScene(mScene);
		mLine2 = new ShadowText(360, 190, Strings.CREDITS_GAMEAUTHOR, mCommonResources, ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_CENTER);
		mLine2.attachToScene(mScene);
		
		// Sections start 130 px apart, at y 150, 280, 410 and 540.
		mLine3 = new ShadowText(360, 280, Strings.CREDITS_GRAPHICS, mCommonResources, ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_CENTER);
		mLine3.attachToScene(mScene);
		mLine4 = new ShadowText(360, 320, Strings.CREDITS_GAMEAUTHOR, mCommonResources, ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_CENTER);
		mLine4.attachToScene(mScene);
		
		mLine5 = new ShadowText(360, 410, Strings.CREDITS_LEVELDESIGN, mCommonResources, ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_CENTER);
		mLine5.attachToScene(mScene);
		mLine6 = new ShadowText(360, 450, Strings.CREDITS_GAMEAUTHOR, mCommonResources, ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_CENTER);
		mLine6.attachToScene(mScene);
		
		// The seven sound-effect lines step by 40 px, with a 60 px gap between 620 and 680; the
		// last one, at 800, still sits inside the backdrop, which ends at 950.
		mLine7 = new ShadowText(360, 540, Strings.CREDITS_SOUNDEFFECTS1, mCommonResources, ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_CENTER);
		mLine7.attachToScene(mScene);
		mLine8 = new ShadowText(360, 580, Strings.CREDITS_SOUNDEFFECTS2, mCommonResources, ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_CENTER);
		mLine8.attachToScene(mScene);
		mLine9 = new ShadowText(360, 620, Strings.CREDITS_SOUNDEFFECTS3, mCommonResources, ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_CENTER);
		mLine9.attachToScene(mScene);
		
		mLine10 = new ShadowText(360, 680, Strings.CREDITS_SOUNDEFFECTS4, mCommonResources, ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_CENTER);
		mLine10.attachToScene(mScene);
		mLine11 = new ShadowText(360, 720, Strings.CREDITS_SOUNDEFFECTS5, mCommonResources, ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_CENTER);
		mLine11.attachToScene(mScene);
		mLine12 = new ShadowText(360, 760, Strings.CREDITS_SOUNDEFFECTS6, mCommonResources, ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_CENTER);
		mLine12.attachToScene(mScene);
		mLine13 = new ShadowText(360, 800, Strings.CREDITS_SOUNDEFFECTS7, mCommonResources, ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_CENTER);
		mLine13.attachToScene(mScene);
		
		gameScreenController.showAd();
	}

	/** Handling screen touch events */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Returning true marks every touch as handled even though nothing on this screen reacts to
		// it.
		return true;
	}

    /** Update call from game loop */
	@Override
	public void onUpdate(float pSecondsElapsed) {
	}

	/** Handle back button pressing to close this screen */
	@Override
	public void onBackButtonPressed() {
		// Leaving is done through the controller; this screen keeps no state that needs saving
		// first.
		mGameScreenController.closeCurrentScreen();
	}

	/** This screen need moving background mode */
	@Override
	public boolean needsMovingBackground() {
		return true;
	}
}
