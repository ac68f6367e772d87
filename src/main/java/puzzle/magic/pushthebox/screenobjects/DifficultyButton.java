/*
 * Groups a menu button with a translucent grey panel showing a solved label and a percentage, and
 * in challenge mode a star and a count text on a wider panel. Positioning, attaching and detaching
 * act on all parts together, with the challenge parts touched only when that mode is on; clicks
 * and brightness go straight to the menu button.
 */
package puzzle.magic.pushthebox.screenobjects;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;

import puzzle.magic.pushthebox.CommonResources;
import puzzle.magic.pushthebox.Strings;

public class DifficultyButton {

	private Rectangle mDifficultyRectangle;
	public ShadowText mText1;
	private ShadowText mText2;
	public ShadowText mText3;
	private ShadowSprite mStar;
	private Scene mScene;
	private CommonResources mCommonResources;
	private MenuButton mButton;
	private boolean mChallengeMode;
	
	public DifficultyButton(CommonResources pCommonResources, Scene pScene, 
			int buttonType, boolean challengeMode){
		mChallengeMode = challengeMode;
		mScene = pScene;
		mCommonResources = pCommonResources;
		mButton = new MenuButton(mCommonResources, mScene, buttonType, -1);
		// Challenge mode uses a 340-wide panel instead of 240; setX starts it at x+76 rather than
		// x+126, so its right edge moves from x+366 to x+416.
		if(mChallengeMode){
			mDifficultyRectangle = new Rectangle(0, 0, 340, 70, mCommonResources.mVertexBufferObjectManager);
		} else {
			mDifficultyRectangle = new Rectangle(0, 0, 240, 70, mCommonResources.mVertexBufferObjectManager);
		}
		mDifficultyRectangle.setColor(0.4f, 0.4f, 0.4f, 0.8f);
		mText2 = new ShadowText(0, 0, Strings.STATISTICS_SOLVED, mCommonResources, ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_CENTER);
		// mText1 and mText3 are public and start with fixed text that a holder of this object can
		// overwrite. mText1 and mStar stay null outside challenge mode, which setX, setY,
		// attachToScene and detachFromScene all check before touching them.
		mText3 = new ShadowText(0, 0, "100%", mCommonResources, ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_CENTER);
		mText2.setTextColor(1, 1, 1, 0.8f);
		mText3.setTextColor(1, 1, 1, 0.8f);
		if(mChallengeMode){
			mText1 = new ShadowText(0, 0, "9999/9999", mCommonResources, ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_CENTER);
			mText1.setTextColor(1, 1, 1, 0.8f);
			mStar = new ShadowSprite(0, 0, mCommonResources.mStarTextureRegion, 
					mCommonResources.mVertexBufferObjectManager);
		}
	}
	
	
	/**
	 * Offsets are from the button's left edge; panel, labels and star sit to its right at fixed
	 * pixel offsets.
	 */
	public void setX(float pX){
		if(mChallengeMode){
			mText1.setX(156+pX);
			mStar.setX(142+pX);
			mButton.setX(pX);
			mDifficultyRectangle.setX(76+pX);
			mText2.setX(332+pX);
			mText3.setX(340+pX);
		} else {
			mButton.setX(pX);
			mDifficultyRectangle.setX(126+pX);
			mText2.setX(246+pX);
			mText3.setX(254+pX);
		}
	}
	
	public void setY(float pY){
		if(mChallengeMode){
			mText1.setY(pY+129);
			mStar.setY(pY+98);
		}
		mButton.setY(pY);
		// The panel and solved label share the row 95 below the button's top; the percentage and
		// count share the row at 129.
		mDifficultyRectangle.setY(pY+95);
		mText2.setY(pY+95);
		mText3.setY(pY+129);
	}
	
	public void setPosition(float pX, float pY){
		setX(pX);
		setY(pY);
	}
	
	public void attachToScene(){
		mScene.attachChild(mDifficultyRectangle);
		mButton.attachToScene();
		mText2.attachToScene(mScene);
		mText3.attachToScene(mScene);
		if(mChallengeMode){
			mText1.attachToScene(mScene);
			mStar.attachToScene(mScene);
		}
	}
	
	public void detachFromScene(){
		mScene.detachChild(mDifficultyRectangle);
		mButton.detachFromScene();
		mText2.detachFromScene(mScene);
		mText3.detachFromScene(mScene);
		if(mChallengeMode){
			mText1.detachFromScene(mScene);
			mStar.detachFromScene(mScene);
		}
	}
	
	/**
	 * Only the menu button's area counts as a hit, not the panel or texts.
	 */
	public boolean isClicked(float x, float y){
		return mButton.isClicked(x, y);
	}
	
	public void makeBright(){
		mButton.makeBright();
	}
	public void makeDark(){
		mButton.makeDark();
	}
}
