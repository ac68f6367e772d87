/*
 * Draws a string twice with the shared font, once as the visible text and once as a
 * half-transparent black copy offset 3 pixels, and scales it to a small or large pixel size. It
 * keeps a logical anchor point, an alignment and a two-part scale. Every setter stores its value
 * and then calls updateText, which recomputes the scale and the positions of both Text objects
 * from that state. Those Text coordinates are therefore always derived and are overwritten on the
 * next update.
 */
package puzzle.magic.pushthebox.screenobjects;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.entity.text.exception.OutOfCharactersException;
import org.andengine.util.HorizontalAlign;

import puzzle.magic.pushthebox.CommonResources;

public class ShadowText {
    public static final int         FONT_SIZE_LARGE = 1;
    public static final int         FONT_SIZE_SMALL = 2;
    public static final int         FONT_ALIGNMENT_LEFT = 1;
    public static final int         FONT_ALIGNMENT_CENTER = 2;
    private static final int DEFAULT_SHADOW_OFFSET = 3;
    private float                   mPosX,mPosY;
    /**
     * The secondary scale is set by callers and starts at 1. The primary scale comes from the size
     * constant, and the two are multiplied.
     */
    private float                   mSecondaryScaleX,mSecondaryScaleY;
    private float                   mPrimaryScaleX,mPrimaryScaleY;
    /**
     * The on-screen width from the first glyph's left edge, cached for getWidthScaled.
     */
    private float                   mWidthScaled;
    private int                     mShadowOffset;
    private int                     mAlignment;
    private CommonResources         mCommonResources;
    private Text                    mText;
    private Text                    mTextShadow;

    /**
     * left is the first glyph's x offset within its cell. Scaling about (left, 0) keeps that glyph
     * edge fixed, and shifting by -left puts the visible ink at mPosX. For centre alignment, half
     * of the width is subtracted as well. For example, with mPosX = 200, left = 2 and a scaled
     * width of 60, x = 200 - 2 - 30 = 168, so the ink spans 170 to 230, centred on 200.
     */
    private void updateText() {

        float left = 0;
        CharSequence cs = mText.getText();

        // Empty text has no first glyph to look up, so left stays 0.
        if ( cs.length() != 0 ){
            left = mCommonResources.mFont.getLetter(mText.getText().charAt(0)).mOffsetX;
        }
        mText.setScaleCenter(left, 0);
        mTextShadow.setScaleCenter(left, 0);
        mText.setScale(mPrimaryScaleX * mSecondaryScaleX, mPrimaryScaleY * mSecondaryScaleY);
        mTextShadow.setScale(mPrimaryScaleX * mSecondaryScaleX, mPrimaryScaleY * mSecondaryScaleY);

        mWidthScaled = mText.getWidthScaled() - mPrimaryScaleX * left * mSecondaryScaleX;

        if (mAlignment == FONT_ALIGNMENT_CENTER) {
            mText.setX(mPosX - left - mWidthScaled / 2);
            mTextShadow.setX(mPosX - left - mWidthScaled / 2 + mShadowOffset);
        } else {
            mText.setX(mPosX - left);
            mTextShadow.setX(mPosX - left + mShadowOffset);
        }
        mText.setY(mPosY);
        mTextShadow.setY(mPosY + mShadowOffset);
    }

    public ShadowText(float pX, float pY, CharSequence pText, CommonResources commonResources, int textSize, int textAlignment) {
        mCommonResources = commonResources;
        mPosX = pX;
        mPosY = pY;
        mShadowOffset = DEFAULT_SHADOW_OFFSET;
        mAlignment = textAlignment;

        mText = new Text(0, 0, commonResources.mFont, pText, new TextOptions(HorizontalAlign.LEFT), commonResources.mVertexBufferObjectManager);
        mTextShadow = new Text(0, 0, commonResources.mFont, pText, new TextOptions(HorizontalAlign.LEFT), commonResources.mVertexBufferObjectManager);

        mSecondaryScaleX = 1.0f;
        mSecondaryScaleY = 1.0f;
        // The primary scale maps the font's native size to a 30 or 55 pixel height. For example,
        // an mFontSize of 60 gives 0.5 for small text.
        if (textSize == FONT_SIZE_SMALL) {
            mPrimaryScaleX = 30.0f / commonResources.mFontSize;
            mPrimaryScaleY = 30.0f / commonResources.mFontSize;
        } else if (textSize == FONT_SIZE_LARGE) {
            mPrimaryScaleX = 55.0f / commonResources.mFontSize;
            mPrimaryScaleY = 55.0f / commonResources.mFontSize;
        }
        // The placement is computed once at construction, so the text appears at (pX, pY) with no
        // further setter call.
        updateText();
        mTextShadow.setColor(0, 0, 0, 0.5f);
    }

    public void setScaleX(float pScaleX){
        mSecondaryScaleX = pScaleX;
        updateText();
    }

    public void setScaleY(float pScaleY){
        mSecondaryScaleY = pScaleY;
        updateText();
    }

    public void setX(float pX) {
        mPosX = pX;
        updateText();
    }

    public void setY(float pY) {
        mPosY = pY;
        updateText();
    }

    public void setPosition(float pX, float pY) {
        setX(pX);
        setY(pY);
    }

    public float getWidthScaled(){
        return mWidthScaled;
    }

    /**
     * A Text's character capacity is taken from the string it was built with, so a longer string
     * throws here. After the swap, updateText recentres the new string.
     */
    public void setText(CharSequence pText) throws OutOfCharactersException {
        mText.setText(pText);
        mTextShadow.setText(pText);
        updateText();
    }

    public void attachToScene(Scene scene) {
        // The shadow is attached first so that it draws beneath the main text.
        scene.attachChild(mTextShadow);
        scene.attachChild(mText);
    }

    public void detachFromScene(Scene scene) {
        scene.detachChild(mTextShadow);
        scene.detachChild(mText);
    }

    public void setTextColor(float pRed, float pGreen, float pBlue, float pAlpha) {
        // Colours only the main text, so the shadow stays black unless setShadowColor is called.
        mText.setColor(pRed, pGreen, pBlue, pAlpha);
    }

    public void setShadowColor(float pRed, float pGreen, float pBlue, float pAlpha) {
        mTextShadow.setColor(pRed, pGreen, pBlue, pAlpha);
    }
}
