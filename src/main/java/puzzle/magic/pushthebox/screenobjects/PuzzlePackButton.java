/*
 * Groups a menu button with a grey translucent rectangle below it and shadowed text over that
 * rectangle: a "solved" label and a percentage line, plus a count line and a star in challenge
 * mode. The parts move, attach and detach as one unit. setX and setY place every part at fixed
 * offsets from the button's corner; the x offsets differ by mode because the rectangle is 340 wide
 * in challenge mode and 240 otherwise. The mode flag given to the constructor decides which parts
 * exist and so which parts the later methods touch. Clicks and brightness changes go only to the
 * button.
 */
package puzzle.magic.pushthebox.screenobjects;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;

import puzzle.magic.pushthebox.CommonResources;
import puzzle.magic.pushthebox.Strings;

public class PuzzlePackButton {
    private Scene                   mScene;
    private CommonResources         mCommonResources;
    private MenuButton              mButton;
    private boolean                 mChallengeMode;
    private Rectangle               mDifficultyRectangle;

    /**
     * Public so outside code can change them through ShadowText.setText; the constructor fills
     * them with placeholder strings.
     */
    public ShadowText               mText1,mText3;  //mText1 - challenge mode only, mText3 - all modes
    private ShadowText              mText2;
    private ShadowSprite            mStar;

    public PuzzlePackButton(CommonResources commonResources, Scene scene,
                            int buttonType, int option, boolean challengeMode) {
        mChallengeMode = challengeMode;
        this.mScene = scene;
        mCommonResources = commonResources;

        mButton = new MenuButton(commonResources, mScene, buttonType, option);

        if (mChallengeMode){
            // The wider challenge-mode strip holds the extra star and count text that sit to the
            // left of the shared labels.
            mDifficultyRectangle = new Rectangle(0, 0, 340, 70, mCommonResources.mVertexBufferObjectManager);
        }else{
            mDifficultyRectangle = new Rectangle(0, 0, 240, 70, mCommonResources.mVertexBufferObjectManager);
        }
        mDifficultyRectangle.setColor(0.4f, 0.4f, 0.4f, 0.8f);

        //all
        mText2 = new ShadowText(0, 0, Strings.STATISTICS_SOLVED, mCommonResources, ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_CENTER);
        mText3 = new ShadowText(0, 0, "100%", mCommonResources, ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_CENTER);
        mText2.setTextColor(1, 1, 1, 0.8f);
        mText3.setTextColor(1, 1, 1, 0.8f);

        // only challenge mode
        if (mChallengeMode){
            // mText1 and mStar are created only here, so they stay null outside challenge mode,
            // and every later use is behind a mChallengeMode check.
            mText1 = new ShadowText(0, 0, "9999/9999", mCommonResources, ShadowText.FONT_SIZE_SMALL, ShadowText.FONT_ALIGNMENT_CENTER);
            mText1.setTextColor(1, 1, 1, 0.8f);

            mStar = new ShadowSprite(0,0,mCommonResources.mStarTextureRegion, mCommonResources.mVertexBufferObjectManager);
        }
    }

    public void setX(float pX) {
        if (mChallengeMode){
            mButton      .setX(pX);
            // ShadowText treats its x as the centre when centre-aligned. For example, with pX =
            // 100 in challenge mode the rectangle spans 176 to 516, the star's left edge is at
            // 242, and the count text is centred at 256.
            mDifficultyRectangle.setX(pX + 76);
            mText1               .setX(pX + 156);
            mText2               .setX(pX + 332);
            mText3               .setX(pX + 340);
            mStar                .setX(pX + 142);
        }else{
            mButton      .setX(pX);
            // Without the star and count, the 240-wide strip shifts right to start at pX + 126,
            // and the two labels are centred near its middle.
            mDifficultyRectangle.setX(pX + 126);
            mText2               .setX(pX + 246);
            mText3               .setX(pX + 254);
        }
    }

    public void setY(float pY) {
        if (mChallengeMode){
            // The count line shares the y of mText3 (pY + 129). That puts it on the strip's second
            // row, while the star sits on the first row beside the "solved" label at pY + 95.
            mText1          .setY(pY + 129);
            mStar           .setY(pY + 98);
        }

        mButton             .setY(pY);
        mDifficultyRectangle.setY(pY + 95);
        mText2              .setY(pY + 95);
        mText3              .setY(pY + 129);
    }

    public void setPosition(float pX, float pY) {
        setX(pX);
        setY(pY);
    }

    public void attachToScene() {
        // The rectangle is attached before the button and the texts so that, in the scene's child
        // order, it is drawn underneath them.
        mScene.attachChild(mDifficultyRectangle);
        mButton.attachToScene();

        mText2.attachToScene(mScene);
        mText3.attachToScene(mScene);

        if (mChallengeMode){
            mText1.attachToScene(mScene);
            mStar.attachToScene(mScene);
        }
    }

    public void detachFromScene() {
        mScene.detachChild(mDifficultyRectangle);
        mButton.detachFromScene();

        mText2.detachFromScene(mScene);
        mText3.detachFromScene(mScene);

        if (mChallengeMode) {
            mText1.detachFromScene(mScene);
            mStar.detachFromScene(mScene);
        }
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
