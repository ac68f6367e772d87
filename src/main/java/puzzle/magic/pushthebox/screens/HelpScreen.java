/*
 * Builds a static help page with an info bar, a dim backdrop and seven left-aligned text lines.
 * Sprites of the crate, the destination, the pushing block with its cog and the unmovable block
 * are placed under the text that describes each. As on the credits page, touches are consumed
 * without effect, updates do nothing, and back closes the screen through the controller.
 */
package puzzle.magic.pushthebox.screens;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

import puzzle.magic.pushthebox.Strings;
import puzzle.magic.pushthebox.interfaces.GameScreenController;
import puzzle.magic.pushthebox.screenobjects.InfoBar;
import puzzle.magic.pushthebox.screenobjects.ShadowText;

public class HelpScreen extends AbstractGameScreen {
	
	/** The info bar with screen name etc */
	private InfoBar mInfoBar;

	/** Semitransparent black rectangle behind the text */
	private Rectangle mBlackRectangle;

	/** Text lines depict the help */
	private ShadowText mLine1, mLine2, mLine3, mLine4, mLine5, mLine6, mLine7;
	
	/** Sprites is displayed on that screen */
	private Sprite mCrateSprite;
	private Sprite mDestinationSprite;
	private Sprite mPushingDevice;
	private Sprite mUnmovableSprite;
	private Sprite mCogSprite;
	    
	/** The screen initialization */
	@Override
	public void onScreenCreated(GameScreenController gameScreenController) {
		// Runs first so that mCommonResources, mScene and mGameScreenController are set before
		// anything below uses them.
		super.onScreenCreated(gameScreenController);

		mInfoBar = new InfoBar(this, mCommonResources, mScene, GameScreenController.SCREEN_HELP);
		mInfoBar.attachToScene();
		
		// The backdrop covers x 20 to 700 and y 100 to 920, and is attached first so the text and
		// sprites draw over it.
		mBlackRectangle = new Rectangle(20, 100, 680, 820, mCommonResources.mVertexBufferObjectManager);
		mBlackRectangle.setColor(0, 0, 0, 0.6f);
		mScene.attachChild(mBlackRectangle);

		mLine1 = new ShadowText(40, 110, Strings.HELP_LINE1, mCommonResources, ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_LEFT);
		mLine1.attachToScene(mScene);
		
		// Sprites share x 303, and each sits 40 to 50 px below the line of text before it.
		mCrateSprite = new Sprite(303, 150, mCommonResources.mTargetBlockTextureRegion, mCommonResources.mVertexBufferObjectManager);
		mScene.attachChild(mCrateSprite);

		mLine2 = new ShadowText(40, 280, Strings.HELP_LINE2, mCommonResources, ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_LEFT);
		mLine2.attachToScene(mScene);
		
		mDestinationSprite = new Sprite(303, 330, mCommonResources.mDestinationBlockTextureRegion, mCommonResources.mVertexBufferObjectManager);
		mScene.attachChild(mDestinationSprite);

		mLine3 = new ShadowText(40, 460, Strings.HELP_LINE3, mCommonResources, ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_LEFT);
		mLine3.attachToScene(mScene);
		
		mPushingDevice = new Sprite(303, 510, mCommonResources.mPushingBlockTextureRegion, mCommonResources.mVertexBufferObjectManager);
		mScene.attachChild(mPushingDevice);
		// The cog is attached after the pushing block, so it is drawn over it, offset 18 px right
		// and 23 px down from the block's position.
		mCogSprite = new Sprite(303+18, 533, mCommonResources.mCogTextureRegion, mCommonResources.mVertexBufferObjectManager);
		mScene.attachChild(mCogSprite); 

		mLine4 = new ShadowText(40, 640, Strings.HELP_LINE4, mCommonResources, ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_LEFT);
		mLine4.attachToScene(mScene);
		mLine5 = new ShadowText(40, 670, Strings.HELP_LINE5, mCommonResources, ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_LEFT);
		mLine5.attachToScene(mScene);
		mLine6 = new ShadowText(40, 700, Strings.HELP_LINE6, mCommonResources, ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_LEFT);
		mLine6.attachToScene(mScene);
		mLine7 = new ShadowText(40, 730, Strings.HELP_LINE7, mCommonResources, ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_LEFT);
		mLine7.attachToScene(mScene);

		mUnmovableSprite = new Sprite(303, 775, mCommonResources.mUnmovableBlockTextureRegion, mCommonResources.mVertexBufferObjectManager);
		mScene.attachChild(mUnmovableSprite);
		
		gameScreenController.showAd();
	}

	/** Handling screen touch events */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Returning true marks every touch as handled, though nothing here reacts to it.
		return true;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
	}

	/** Handle back button pressing to close this screen */
	@Override
	public void onBackButtonPressed() {
		mGameScreenController.closeCurrentScreen();
	}

	/** This screen need moving background mode */
	@Override
	public boolean needsMovingBackground() {
		return true;
	}
}
