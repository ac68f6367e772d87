package puzzle.magic.pushthebox.screenobjects;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;

import puzzle.magic.pushthebox.CommonResources;
import puzzle.magic.pushthebox.Strings;
import puzzle.magic.pushthebox.interfaces.GameScreenController;
import puzzle.magic.pushthebox.screens.AbstractGameScreen;

/**
 * Info bar
 * 
 */

public class InfoBar {

	//Elements
	private Sprite mInfoBarCenter;
	private ShadowText mInfoText, mInfoText2;

	
	
	
	//Common elements
	private CommonResources mCommonResources;
	private Scene mScene;
	
	/**
	 * Constructor; creates all objects
	 * @param gameScreen
	 * @param commonResources
	 * @param scene
	 * @param type - ID of the screen the info bar is shown on
	 */
	public InfoBar(AbstractGameScreen gameScreen,
			CommonResources commonResources,
			Scene scene,
			int type) {
		
		mScene = scene;
		mCommonResources = commonResources;
		
		//Background of info bar
		mInfoBarCenter = new Sprite(-3f, -28.5f, mCommonResources.mPushingPipeTextureRegion, mCommonResources.mVertexBufferObjectManager);
		// Scale pivot sits near the sprite's vertical middle, so the 1.4 or 2 vertical scale grows
		// the bar about that line rather than from its top edge.
		mInfoBarCenter.setScaleCenter(0, 28);
		if (type == GameScreenController.SCREEN_HELP)
			mInfoBarCenter.setScale(6.368421f, 1.4f);
		else
			mInfoBarCenter.setScale(6.368421f, 2f);
		mInfoBarCenter.setColor(0.2f, 0.5f, 1f, 0.95f);
		
		//Text for header
		mInfoText = new ShadowText(360, 10, Strings.getInfoBarTextLongestString(), mCommonResources, ShadowText.FONT_SIZE_LARGE, ShadowText.FONT_ALIGNMENT_CENTER);
		mInfoText.setTextColor(1f, 1f, 1f, 0.8f);
		
		// The gameplay screen and other unlisted IDs fall through with the header text still
		// showing the longest-string placeholder and no second line.
		switch (type) {
			case GameScreenController.SCREEN_SETTINGS:		//Settings
				mInfoText.setY(25);
				mInfoText.setText(Strings.INFOBAR_SETTINGS);
				break;
			case GameScreenController.SCREEN_HELP:		//Help, smaller bar
				mInfoText.setY(8);
				mInfoText.setText(Strings.INFOBAR_HELP);
				break;
			case GameScreenController.SCREEN_DIFFICULTY_LEVELS:		//Select difficulty
				mInfoText.setText(Strings.INFOBAR_SELECT_DIFFICULTY);
				// Only the difficulty, puzzle and puzzle-set screens create this second line, so it
				// stays null elsewhere and every use must check for null.
				mInfoText2 = new ShadowText(360, 73,  Strings.getGameModeLongestString(), mCommonResources, ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_CENTER);
				mInfoText2.setTextColor(1f, 1f, 1f, 0.5f);
				mInfoText2.setText(gameScreen.mParamIsChallengeMode ? Strings.INFOBAR_CHALLENGE_MODE : Strings.INFOBAR_RELAX_MODE);
				break;
			case GameScreenController.SCREEN_PUZZLE_SELECTION:		//Select puzzle
				mInfoText.setText(Strings.INFOBAR_SELECT_PUZZLE);
				mInfoText2 = new ShadowText(360, 73,  Strings.getDifficultyLongestString(), mCommonResources, ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_CENTER);
				mInfoText2.setTextColor(1f, 1f, 1f, 0.5f);
				mInfoText2.setText(gameScreen.mGameStorage.getDiffNameForID(gameScreen.mParamDifficulty));
				break;
			case GameScreenController.SCREEN_PUZZLE_PACK_SELECTION:		//Select puzzle set
				mInfoText.setText(Strings.INFOBAR_SELECT_PUZZLE_SET);
				mInfoText2 = new ShadowText(360, 73,  Strings.getDifficultyLongestString(), mCommonResources, ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_CENTER);
				mInfoText2.setTextColor(1f, 1f, 1f, 0.5f);
				mInfoText2.setText(gameScreen.mGameStorage.getDiffNameForID(gameScreen.mParamDifficulty));
				break;
			case GameScreenController.SCREEN_CREDITS:		//Credits
				mInfoText.setY(25);
				mInfoText.setText(Strings.INFOBAR_CREDITS);
				break;
		}
		
		
	}
	
	
	/**
	 * Attach to scene
	 */
	public void attachToScene() {
		mScene.attachChild(mInfoBarCenter);
		mInfoText.attachToScene(mScene);
		// mInfoText2 exists only on the difficulty, puzzle and puzzle-set screens.
		if (mInfoText2 != null)
			mInfoText2.attachToScene(mScene);
	}
	
	
	/**
	 * Detach from screen
	 */
	public void detachFromScreen() {
		mScene.detachChild(mInfoBarCenter);
		mInfoText.detachFromScene(mScene);
		if (mInfoText2 != null)
			mInfoText2.detachFromScene(mScene);
	}

	
}
