/*
 * A puzzle tile made of a menu button plus overlays chosen by mode. Challenge mode adds a grey
 * strip of three stars whose brightness shows an earned count. Otherwise a dark dimming rectangle
 * and a "solved" label cover the button only while the puzzle counts as passed. The flags
 * mIsPassed and mIsAttached let setPassed add or remove that overlay at once while the tile is on
 * screen; when it is not, the flags leave that to attachToScene. Position the tile with
 * setPosition before attaching it, because attaching does not move anything.
 */
package puzzle.magic.pushthebox.screenobjects;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;

import puzzle.magic.pushthebox.CommonResources;
import puzzle.magic.pushthebox.Strings;

public class PuzzleSelectionButton {
    private Scene                   mScene;
    private CommonResources         mCommonResources;
    private MenuButton              mButton;
    private boolean                 mIsPassed;
    /**
     * Set by attachToScene and cleared by detachFromScene; setPassed reads it to decide whether
     * scene children must change now.
     */
    private boolean                 mIsAttached = false;
    private boolean                 mChallengeMode;

    private Rectangle               mButtonDimmingRectangle;
    private ShadowText              mTextPassed;
    private Rectangle               mStarsRectangle;
    private ShadowSprite            mStar1,mStar2,mStar3;  

    public PuzzleSelectionButton(CommonResources commonResources, Scene scene, int buttonType, int option, boolean challengeMode) {
        mChallengeMode = challengeMode;
        this.mScene = scene;
        mCommonResources = commonResources;

        mButton = new MenuButton(commonResources, mScene, buttonType, option);

        // A 114 by 60 half-transparent black rectangle placed 18 pixels in from the button's
        // corner, so that it darkens the button's face.
        mButtonDimmingRectangle = new Rectangle(0, 0, 114, 60, mCommonResources.mVertexBufferObjectManager);
        mButtonDimmingRectangle.setColor(0,0,0,0.5f);

        if (challengeMode){
            mStarsRectangle = new Rectangle(0, 0, 114, 40, mCommonResources.mVertexBufferObjectManager);
            mStarsRectangle.setColor(0.4f, 0.4f, 0.4f, 0.8f);
            mStar1 = new ShadowSprite(0,0,mCommonResources.mStarTextureRegion, mCommonResources.mVertexBufferObjectManager);
            mStar2 = new ShadowSprite(0,0,mCommonResources.mStarTextureRegion, mCommonResources.mVertexBufferObjectManager);
            mStar3 = new ShadowSprite(0,0,mCommonResources.mStarTextureRegion, mCommonResources.mVertexBufferObjectManager);
        }else{
            mTextPassed = new ShadowText(0, 0, Strings.STATISTICS_SOLVED, mCommonResources, ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_CENTER);
            mTextPassed.setTextColor(1, 1, 1, 0.8f);
        }
    }

    /**
     * The scene changes only on a real transition, so calling it twice with the same value
     * attaches nothing twice. When the tile is detached, only the flag is stored, and
     * attachToScene adds the overlay later.
     */
    public void setPassed(boolean isPassed){
        if (isAttached()) {
            if (!mIsPassed && isPassed) {
                mScene.attachChild(mButtonDimmingRectangle);
                mTextPassed.attachToScene(mScene);
            } else if (mIsPassed && !isPassed) {
                mTextPassed.detachFromScene(mScene);
                mScene.detachChild(mButtonDimmingRectangle);
            }
        }
        mIsPassed = isPassed;
    }

    /**
     * All three stars are first reset to dark grey, then the first `stars` are lit. For example, 2
     * lights stars one and two, 0 or less leaves all dark, and anything above 3 lights all three.
     */
    public void setStarsCount(int stars){
        mStar1.setSpriteColor(0.2f,0.2f,0.2f,1);
        mStar2.setSpriteColor(0.2f,0.2f,0.2f,1);
        mStar3.setSpriteColor(0.2f,0.2f,0.2f,1);
        if (stars > 0) mStar1.setSpriteColor(1,1,1,1);
        if (stars > 1) mStar2.setSpriteColor(1,1,1,1);
        if (stars > 2) mStar3.setSpriteColor(1,1,1,1);
    }

    public void setX(float pX) {
        mButton.setX(pX);
        if (mChallengeMode){
            // The strip runs from pX + 18 to pX + 132, and the stars sit 35 pixels apart at
            // offsets 25, 60 and 95.
            mStarsRectangle.setX(pX + 18);
            mStar1.setX(pX + 25);
            mStar2.setX(pX + 60);
            mStar3.setX(pX + 95);
        }else{
            // The label is centre-aligned, so pX + 75 is its middle, which falls inside the
            // dimming rectangle's span of pX + 18 to pX + 132.
            mTextPassed           .setX(pX + 75);
            mButtonDimmingRectangle.setX(pX + 18);
        }
    }

    public void setY(float pY) {
        mButton.setY(pY);
        if (mChallengeMode){
            mStarsRectangle.setY(pY + 95);
            mStar1.setY(pY + 98);
            mStar2.setY(pY + 98);
            mStar3.setY(pY + 98);
        }else{
            mTextPassed           .setY(pY + 30);
            mButtonDimmingRectangle.setY(pY + 18);
        }
    }

    public void setPosition(float pX, float pY) {
        setX(pX);
        setY(pY);
    }

    public void attachToScene() {
        mButton.attachToScene();

        // The overlay is attached after the button so that it draws on top and dims it.
        if (mIsPassed){
            mScene.attachChild(mButtonDimmingRectangle);
            mTextPassed.attachToScene(mScene);
        }
        if (mChallengeMode){
            mScene.attachChild(mStarsRectangle);
            mStar1.attachToScene(mScene);
            mStar2.attachToScene(mScene);
            mStar3.attachToScene(mScene);
        }

        mIsAttached = true;
    }

    public void detachFromScene() {
        mButton.detachFromScene();

        if (mIsPassed){
            // Each part attached in attachToScene is removed here under the same flag.
            mScene.detachChild(mStarsRectangle);
            mTextPassed.detachFromScene(mScene);
            mScene.detachChild(mButtonDimmingRectangle);
        }
        if (mChallengeMode){
            mScene.detachChild(mStarsRectangle);
            mStar1.detachFromScene(mScene);
            mStar2.detachFromScene(mScene);
            mStar3.detachFromScene(mScene);
        }
        mIsAttached = false;
    }

    public boolean isAttached(){
        return mIsAttached;
    }

    public boolean isClicked(float x, float y) {
        return mButton.isClicked(x, y);
    }

    public void makeBright() {
        mButton.makeBright();
    }

    public void makeDark() {
        mButton.makeDark();
    }
}
