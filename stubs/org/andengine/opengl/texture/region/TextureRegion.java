/* Stand-in for the AndEngine (GLES2) game engine, which no registry serves: nothing is drawn or played. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;

/** A rectangle of a texture atlas. */
public class TextureRegion implements ITextureRegion {
	private final BuildableBitmapTextureAtlas mTexture;
	private float mTextureX, mTextureY;
	private final float mWidth, mHeight;

	public TextureRegion(final BuildableBitmapTextureAtlas pTexture, final float pTextureX, final float pTextureY, final float pWidth, final float pHeight) {
		mTexture = pTexture;
		mTextureX = pTextureX;
		mTextureY = pTextureY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public BuildableBitmapTextureAtlas getTexture() {
		return mTexture;
	}

	public void setTexturePosition(final float pTextureX, final float pTextureY) {
		mTextureX = pTextureX;
		mTextureY = pTextureY;
	}

	@Override
	public float getTextureX() {
		return mTextureX;
	}

	@Override
	public float getTextureY() {
		return mTextureY;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}
}
