/*
 * Gives a sprite a drop shadow by drawing a second copy of the same texture, tinted
 * half-transparent black and shifted 3 pixels right and down. The position and scale setters
 * update both sprites so the shadow keeps its offset, while the colour setters address each sprite
 * separately.
 */
package puzzle.magic.pushthebox.screenobjects;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ShadowSprite {
    private static final int DEFAULT_SHADOW_OFFSET = 3;
    private Sprite                  mSprite;
    private Sprite                  mSpriteShadow;
    private int                     mShadowOffset;

    public ShadowSprite(float pX, float pY, ITextureRegion pTextureRegion,
                        VertexBufferObjectManager pVertexBufferObjectManager) {
        mShadowOffset = DEFAULT_SHADOW_OFFSET;
        mSprite = new Sprite(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        // The shadow's offset is applied again in every setX and setY call, so it stays fixed
        // however the pair moves.
        mSpriteShadow = new Sprite(mShadowOffset + pX, mShadowOffset + pY, pTextureRegion, pVertexBufferObjectManager);
        mSpriteShadow.setColor(0, 0, 0, 0.5f);
    }

    public void setX(float pX) {
        mSprite.setX(pX);
        mSpriteShadow.setX(mShadowOffset + pX);
    }

    public void setY(float pY) {
        mSprite.setY(pY);
        mSpriteShadow.setY(mShadowOffset + pY);
    }

    public void setPosition(float pX, float pY) {
        setX(pX);
        setY(pY);
    }

    public void attachToScene(Scene scene) {
        // The shadow is attached first so that it draws beneath the visible sprite.
        scene.attachChild(mSpriteShadow);
        scene.attachChild(mSprite);
    }

    public void detachFromScene(Scene scene) {
        scene.detachChild(mSpriteShadow);
        scene.detachChild(mSprite);
    }

    /**
     * Tints only the main sprite, so the shadow keeps its black tint; this is how the star sprites
     * are dimmed or lit.
     */
    public void setSpriteColor(float pRed, float pGreen, float pBlue, float pAlpha) {
        mSprite.setColor(pRed, pGreen, pBlue, pAlpha);
    }

    public void setShadowColor(float pRed, float pGreen, float pBlue, float pAlpha) {
        mSpriteShadow.setColor(pRed, pGreen, pBlue, pAlpha);
    }
    public void setScale(float pScale) {
        mSprite.setScale(pScale);
        mSpriteShadow.setScale(pScale);
    }
    public void setScale(float pScaleX, float pScaleY) {
        mSprite.setScale(pScaleX, pScaleY);
        mSpriteShadow.setScale(pScaleX, pScaleY);
    }
}
